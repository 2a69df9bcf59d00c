package com.hh.frame.common.base;

/**
 * 替身(stand-in)：代替作者框架中的 DBTypeEnum，只含本项目用到的数据库类型
 */
public enum DBTypeEnum {
	oracle, hhdb, pgsql, mysql, sqlserver, db2, dm, mongodb, hive, oscar, kingbase, informix
}
