package com.hh.frame.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 替身(stand-in)：代替作者框架中的 VarUtil
 * AREA_CODE_MAP：键(省市4位)与值中每个区县2位拼成真实的6位行政区划代码，只取一部分
 */
public class VarUtil {
	public static final Map<String, String[]> AREA_CODE_MAP = new LinkedHashMap<>();

	static {
		AREA_CODE_MAP.put("1101", new String[] { "01", "02", "05", "06", "07", "08" }); // 北京
		AREA_CODE_MAP.put("1201", new String[] { "01", "02", "03", "04" }); // 天津
		AREA_CODE_MAP.put("3101", new String[] { "01", "04", "05", "06", "07", "09", "10" }); // 上海
		AREA_CODE_MAP.put("5001", new String[] { "01", "03", "05", "06" }); // 重庆
		AREA_CODE_MAP.put("3201", new String[] { "02", "04", "05", "06" }); // 南京
		AREA_CODE_MAP.put("3301", new String[] { "02", "05", "06", "08" }); // 杭州
		AREA_CODE_MAP.put("4201", new String[] { "02", "03", "04", "05", "06" }); // 武汉
		AREA_CODE_MAP.put("4401", new String[] { "03", "04", "05", "06", "11" }); // 广州
		AREA_CODE_MAP.put("4403", new String[] { "03", "04", "05", "06" }); // 深圳
		AREA_CODE_MAP.put("5101", new String[] { "04", "05", "06", "07", "08" }); // 成都
	}
}
