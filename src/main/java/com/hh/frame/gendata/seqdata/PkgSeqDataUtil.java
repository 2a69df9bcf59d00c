/*
 * Builds shared lookup arrays once at class load: area strings from VarUtil.AREA_CODE_MAP and
 * three-digit suffixes, plus a month-day formatter; the getters return these same arrays, not
 * copies.
 */
package com.hh.frame.gendata.seqdata;

import com.hh.frame.common.util.VarUtil;

import java.util.Calendar;

class PkgSeqDataUtil {
	private static String[] areaArray;
	private static String[] last3;

	static {
		// First pass totals the value arrays so areaArray can be sized exactly; the second pass
		// joins each key with each of its values.
		int len = 0;
		for (String key : VarUtil.AREA_CODE_MAP.keySet()) {
			String v[] = VarUtil.AREA_CODE_MAP.get(key);
			len += v.length;
		}
		areaArray = new String[len];
		int c = 0;
		for (String key : VarUtil.AREA_CODE_MAP.keySet()) {
			String vArr[] = VarUtil.AREA_CODE_MAP.get(key);
			for (String v : vArr) {
				areaArray[c] = key + v;
				c++;
			}
		}
		
		last3 = new String[900];
		for (int i = 0; i < last3.length; i++) {
			// Index 0 to 899 gives "100" through "999".
			last3[i] = (i + 100) + "";
		}
	}

	static String[] getAreaArray() {
		return areaArray;
	}

	static String[] getIdLast3() {
		return last3;
	}
	/**
	 * 获取日期的月日 
	 */
	static String getMonDay(Calendar cal) {
		// Calendar.MONTH is zero-based, hence the +1; both parts are zero-padded, e.g. March 5
		// gives "0305".
		int m = cal.get(Calendar.MONTH) + 1;
		String month = m < 10 ? "0" + m : m + "";
		int d = cal.get(Calendar.DAY_OF_MONTH);
		String day = d < 10 ? "0" + d : d + "";
		return month + day;
	}
}
