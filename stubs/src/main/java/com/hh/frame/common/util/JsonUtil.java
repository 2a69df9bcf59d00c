package com.hh.frame.common.util;

import java.util.List;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

/**
 * 替身(stand-in)：代替作者框架中的 JsonUtil，交给 minimal-json 完成
 */
public class JsonUtil {

	/**
	 * 把键列表和值列表拼成一个json对象的文本
	 */
	public static String list2Json(List<String> keys, List<String> values) {
		JsonObject obj = Json.object();
		for (int i = 0; i < keys.size(); i++) {
			obj.add(keys.get(i), values.get(i));
		}
		return obj.toString();
	}
}
