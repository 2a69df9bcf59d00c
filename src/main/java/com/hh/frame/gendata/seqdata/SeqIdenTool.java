/*
 * Generates 18-character identity-number strings in a fixed order, using a static list of area
 * codes, 20000 birth dates and suffixes 100 to 999. The inherited counter picks each combination,
 * and OtherUtil appends a check character.
 */
package com.hh.frame.gendata.seqdata;

import com.hh.frame.common.util.OtherUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 18位身份证 按顺序生成
 * 
 */
public class SeqIdenTool extends AbsPkgSeqTool {
	private static List<String[]> strList;
	private static long max;
	static {
		strList = new ArrayList<String[]>();
		// 生成这么多日期
		Calendar cal = Calendar.getInstance();
		// Dates start 30000 days before class load and step back one day each, so entries run from
		// newest to oldest as year followed by MMdd.
		cal.add(Calendar.DAY_OF_MONTH, -30000);
		String[] birth6 = new String[20000];
		for (int i = 0; i < birth6.length; i++) {
			cal.add(Calendar.DAY_OF_MONTH, -1);
			birth6[i] = cal.get(Calendar.YEAR) + PkgSeqDataUtil.getMonDay(cal);
		}
		String[] last3 = PkgSeqDataUtil.getIdLast3();
		// The product of the three array sizes bounds the to value; the first operand is cast to
		// long so the whole product is computed in long.
		max=(long)PkgSeqDataUtil.getAreaArray().length * birth6.length * last3.length;
		strList.add(PkgSeqDataUtil.getAreaArray());
		strList.add(birth6);
		strList.add(last3);
	}

	public SeqIdenTool(long from, long to) {
		super(from, to, max);
	}

	public static long getMaxNum() {
		return max;
	}

	@Override
	public String getValue() {
		String s = super.getValue(strList);
		if (s == null)
			return null;// 已经是结束状态
		// Null from the base means the range is used up; otherwise the body gets its check
		// character.
		return s+OtherUtil.get18IdCardLastChar(s);
	}

}
