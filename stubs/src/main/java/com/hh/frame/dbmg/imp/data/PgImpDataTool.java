package com.hh.frame.dbmg.imp.data;

import com.hh.frame.common.base.JdbcBean;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Set;

/**
 * 替身(stand-in)：代替作者框架中的 PostgreSQL 导入工具
 * 值不带类型绑定(Types.OTHER)，由服务器转成数字、时间、json、xml等列类型
 */
public class PgImpDataTool extends AbsImpData {

	public PgImpDataTool(File dir, Set<File> tableDirs, JdbcBean jdbc, int threads) {
		super(dir, tableDirs, jdbc, threads);
	}

	@Override
	protected void bind(PreparedStatement ps, int index, String value) throws SQLException {
		ps.setObject(index, value, Types.OTHER);
	}
}
