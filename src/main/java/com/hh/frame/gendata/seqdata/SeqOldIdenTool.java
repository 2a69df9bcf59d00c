/*
 * Generates 15-character identity-number strings in sequence from a static list of area codes,
 * 10000 birth dates in two-digit-year form and suffixes 100 to 999, with no check character; the
 * inherited counter picks each combination.
 */
package com.hh.frame.gendata.seqdata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 15位身份证 按顺序生成 max= 行政区划码数量 * 日期数量 * 900
 * 
 */
public class SeqOldIdenTool extends AbsPkgSeqTool {
	private static List<String[]> strList;// 包括三组存储，一组为区域组合，
											// 第二组为日期 第三组为100~999
	private static long max;

	static {
		strList = new ArrayList<String[]>();
		// 生成这么多日期
		Calendar cal = Calendar.getInstance();
		// Dates start 30000 days back, as in the 18-digit generator, but only 10000 are kept.
		cal.add(Calendar.DAY_OF_MONTH, -30000);
		String[] birth4 = new String[10000];
		for (int i = 0; i < birth4.length; i++) {
			cal.add(Calendar.DAY_OF_MONTH, -1);
			String s = cal.get(Calendar.YEAR) + "";
			// Keeps only the last two year digits, e.g. "1935" becomes "35", followed by MMdd.
			birth4[i] = s.substring(2, 4) + PkgSeqDataUtil.getMonDay(cal);
		}
		String[] last3 = PkgSeqDataUtil.getIdLast3();
		// Bounds the inherited to value; the cast makes the multiplication use long.
		max = (long) PkgSeqDataUtil.getAreaArray().length * birth4.length
				* last3.length;
		strList.add(PkgSeqDataUtil.getAreaArray());
		strList.add(birth4);
		strList.add(last3);
	}

	public SeqOldIdenTool(long from, long to) {
		super(from, to, max);
	}

	public static long getMaxNum() {
		return max;
	}

	@Override
	public String getValue() {
		return super.getValue(strList);
	}

}
