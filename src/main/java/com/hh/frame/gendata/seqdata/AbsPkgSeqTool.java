/*
 * Base for generators that hand out one value per getValue call by advancing the counter from
 * until it passes to, with to clamped to the subclass maximum.
 */
package com.hh.frame.gendata.seqdata;

import com.hh.frame.common.util.OtherUtil;

import java.util.List;

/**
 * 顺序数据生成 抽象类
 */
abstract class AbsPkgSeqTool {
	/**
	 * n 表示1 2 3 4 5...的号码中的某一个， from~to都是一串1 2 3 4 5这样的号码
	 * 标示编号为多少到多少的号码
	 */
	protected long from;// 编号

	protected long to;

	public AbsPkgSeqTool(long from, long to,long max) {
		if (from < -1) {
			from = 0;
		}
		if (to > max) {
			to = max;
		}

		this.from = from;
		this.to = to;
	}
	
	/**
	 * 可用于断点续传
	 */
	public long getCurrentNum(){
		return from;
	}

	public abstract String getValue();

	/**
	 * Returns null once from exceeds to, so callers stop on null; from moves forward only after a
	 * value is built, so getCurrentNum gives the next number to produce.
	 */
	protected String getValue(List<String[]> strList) {
		if (from > to)
			return null;

		String s = OtherUtil.num2Str(strList, from);
		from++;
		return s;
	}
}
