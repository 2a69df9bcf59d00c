package com.hh.frame.common.util;

/**
 * 替身(stand-in)：代替作者框架中的 SleepUtil
 */
public class SleepUtil {

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void sleep10() {
		sleep(10);
	}
}
