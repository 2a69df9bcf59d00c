package com.hh.frame.common.util.db;

import com.hh.frame.common.base.JdbcBean;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * 替身(stand-in)：代替作者框架中的 ConnUtil
 */
public class ConnUtil {

	/**
	 * 打开jdbc连接，给出schema时切换到该schema
	 */
	public static Connection getConn(JdbcBean jdbc) throws Exception {
		if (jdbc.getClazz() != null && !jdbc.getClazz().isEmpty()) {
			Class.forName(jdbc.getClazz());
		}
		Connection conn = DriverManager.getConnection(jdbc.getDbUrl(), jdbc.getUser(), jdbc.getPassword());
		if (jdbc.getSchema() != null && !jdbc.getSchema().isEmpty()) {
			conn.setSchema(jdbc.getSchema());
		}
		return conn;
	}
}
