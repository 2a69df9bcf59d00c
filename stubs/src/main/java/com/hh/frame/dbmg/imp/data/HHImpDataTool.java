package com.hh.frame.dbmg.imp.data;

import com.hh.frame.common.base.JdbcBean;

import java.io.File;
import java.util.Set;

/**
 * 替身(stand-in)：代替作者框架中的 hhdb 导入工具，hhdb 基于 PostgreSQL，按 PgImpDataTool 绑定
 */
public class HHImpDataTool extends PgImpDataTool {

	public HHImpDataTool(File dir, Set<File> tableDirs, JdbcBean jdbc, int threads) {
		super(dir, tableDirs, jdbc, threads);
	}
}
