package com.hh.frame.common.util;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.base.JdbcBean;

/**
 * 替身(stand-in)：代替作者框架中的 DriverUtil，由jdbc url的前缀判断数据库类型
 */
public class DriverUtil {

	public static DBTypeEnum getDbType(JdbcBean jdbc) {
		String url = jdbc.getDbUrl();
		if (url.startsWith("jdbc:postgresql")) {
			return DBTypeEnum.pgsql;
		} else if (url.startsWith("jdbc:mysql") || url.startsWith("jdbc:mariadb")) {
			return DBTypeEnum.mysql;
		} else if (url.startsWith("jdbc:oracle")) {
			return DBTypeEnum.oracle;
		} else if (url.startsWith("jdbc:sqlserver")) {
			return DBTypeEnum.sqlserver;
		} else if (url.startsWith("jdbc:db2")) {
			return DBTypeEnum.db2;
		} else if (url.startsWith("jdbc:dm")) {
			return DBTypeEnum.dm;
		}
		return null;
	}
}
