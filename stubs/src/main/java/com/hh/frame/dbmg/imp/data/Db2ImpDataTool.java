package com.hh.frame.dbmg.imp.data;

import com.hh.frame.common.base.JdbcBean;

import java.io.File;
import java.util.Set;

/**
 * 替身(stand-in)：代替作者框架中的 DB2 导入工具，值按字符串绑定
 */
public class Db2ImpDataTool extends AbsImpData {

	public Db2ImpDataTool(File dir, Set<File> tableDirs, JdbcBean jdbc, int threads) {
		super(dir, tableDirs, jdbc, threads);
	}
}
