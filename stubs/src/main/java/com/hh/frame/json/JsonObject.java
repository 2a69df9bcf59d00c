package com.hh.frame.json;

import com.eclipsesource.json.WriterConfig;

/**
 * 替身(stand-in)：代替作者框架中的 JsonObject，交给 minimal-json 完成
 */
public class JsonObject {
	private final com.eclipsesource.json.JsonObject obj = new com.eclipsesource.json.JsonObject();

	public JsonObject add(String name, String value) {
		obj.add(name, value);
		return this;
	}

	public JsonObject add(String name, JsonObject value) {
		obj.add(name, value.obj);
		return this;
	}

	public String toPrettyString() {
		return obj.toString(WriterConfig.PRETTY_PRINT);
	}
}
