package com.hh.frame.test;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.base.JdbcBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 替身(stand-in)：代替作者框架中的 FrameTestUtil
 * 连接信息读自 frametest.properties(类型.driver/url/user/password/schema)，同名系统属性优先
 */
public class FrameTestUtil {

	public static JdbcBean getJdbcBean(DBTypeEnum dbType) {
		Properties props = new Properties();
		try (InputStream in = FrameTestUtil.class.getResourceAsStream("/frametest.properties")) {
			props.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		JdbcBean jdbc = new JdbcBean();
		jdbc.setClazz(get(props, dbType + ".driver"));
		jdbc.setDbUrl(get(props, dbType + ".url"));
		jdbc.setUser(get(props, dbType + ".user"));
		jdbc.setPassword(get(props, dbType + ".password"));
		jdbc.setSchema(get(props, dbType + ".schema"));
		return jdbc;
	}

	private static String get(Properties props, String key) {
		return System.getProperty(key, props.getProperty(key));
	}
}
