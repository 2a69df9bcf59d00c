package com.hh.frame.common.util.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 替身(stand-in)：代替作者框架中的 SqlExeUtil
 */
public class SqlExeUtil {

	public static int executeUpdate(Connection conn, String sql) throws SQLException {
		try (Statement st = conn.createStatement()) {
			return st.executeUpdate(sql);
		}
	}
}
