package com.hh.frame.dbmg.exp.data.seltype;

/**
 * 替身(stand-in)：代替作者框架中的 MysqlSelType，只含本项目用到的列类型
 */
public enum MysqlSelType {
	NUMBER, BLOB, OTHER
}
