package com.hh.frame.dbmg.exp.obj.base;

import com.hh.frame.common.base.DBTypeEnum;

/**
 * 替身(stand-in)：代替作者框架中的 DefaultCase，数据库对未加引号的名字默认转成的大小写
 */
public enum DefaultCase {
	UPPER, LOWER;

	public static DefaultCase getDefaultCase(DBTypeEnum dbType) {
		switch (dbType) {
		case oracle:
		case db2:
		case dm:
		case oscar:
			return UPPER;
		default:
			return LOWER;
		}
	}
}
