package com.hh.frame.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 替身(stand-in)：代替作者框架中的 DateUtil
 */
public class DateUtil {

	/**
	 * @param withMillis true时带毫秒
	 */
	public static String dateToStr(Date date, boolean withMillis) {
		return new SimpleDateFormat(withMillis ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy-MM-dd HH:mm:ss").format(date);
	}
}
