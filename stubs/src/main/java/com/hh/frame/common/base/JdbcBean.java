package com.hh.frame.common.base;

/**
 * 替身(stand-in)：代替作者框架中的 JdbcBean，保存连接数据库所需的信息
 */
public class JdbcBean {
	private String clazz;
	private String dbUrl;
	private String schema;
	private String user;
	private String password;

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getDbUrl() {
		return dbUrl;
	}

	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
