package com.hh.frame.dbmg.exp.data.seltype;

/**
 * 替身(stand-in)：代替作者框架中的 SqlserverSelType，只含本项目用到的列类型
 */
public enum SqlserverSelType {
	NUMBER, DOUBLE, TIMESTAMP, BLOB, OTHER
}
