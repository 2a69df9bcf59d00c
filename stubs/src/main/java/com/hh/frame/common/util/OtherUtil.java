package com.hh.frame.common.util;

import java.util.List;

/**
 * 替身(stand-in)：代替作者框架中的 OtherUtil
 */
public class OtherUtil {
	private static final int[] ID_WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK = "10X98765432";

	/**
	 * 把n按各数组长度组成的混合进制展开(最后一个数组为最低位)，取出对应的字符串拼接
	 */
	public static String num2Str(List<String[]> list, long n) {
		String s = "";
		for (int i = list.size() - 1; i >= 0; i--) {
			String[] arr = list.get(i);
			s = arr[(int) (n % arr.length)] + s;
			n = n / arr.length;
		}
		return s;
	}

	/**
	 * 18位身份证的校验码(GB 11643)，由前17位算出
	 */
	public static String get18IdCardLastChar(String id17) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id17.charAt(i) - '0') * ID_WEIGHT[i];
		}
		return String.valueOf(ID_CHECK.charAt(sum % 11));
	}
}
