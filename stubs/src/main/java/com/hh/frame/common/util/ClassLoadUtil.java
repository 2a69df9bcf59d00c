package com.hh.frame.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * 替身(stand-in)：代替作者框架中的 ClassLoadUtil
 */
public class ClassLoadUtil {

	/**
	 * 读取与类同目录的文本资源(UTF-8)，资源不存在时抛出异常
	 */
	public static String loadTextRes(Class<?> clazz, String resName) throws IOException {
		try (InputStream in = clazz.getResourceAsStream(resName)) {
			if (in == null) {
				throw new IOException(resName + " not exist!");
			}
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		}
	}
}
