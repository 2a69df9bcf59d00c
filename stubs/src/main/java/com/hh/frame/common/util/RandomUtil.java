package com.hh.frame.common.util;

import java.time.LocalDate;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 替身(stand-in)：代替作者框架中的 RandomUtil
 */
public class RandomUtil {

	/**
	 * min~max之间的随机整数，包含两端
	 */
	public static int getInt(int min, int max) {
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}

	/**
	 * width位随机数字
	 * @param zeroStart 首位是否可以为0
	 */
	public static String getNumStr(int width, boolean zeroStart) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < width; i++) {
			sb.append(getInt(i == 0 && !zeroStart ? 1 : 0, 9));
		}
		return sb.toString();
	}

	/**
	 * fromYear~toYear之间的随机日期，格式yyyy-MM-dd
	 */
	public static String getDate(int fromYear, int toYear) {
		long from = LocalDate.of(fromYear, 1, 1).toEpochDay();
		long to = LocalDate.of(toYear, 12, 31).toEpochDay();
		return LocalDate.ofEpochDay(ThreadLocalRandom.current().nextLong(from, to + 1)).toString();
	}
}
