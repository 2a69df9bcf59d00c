package com.hh.frame.common.util.db;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * 替身(stand-in)：代替作者框架中的 SqlStrUtil
 */
public class SqlStrUtil {
	private static final Pattern CREATE = Pattern.compile(
			"^create\\s+(?:or\\s+replace\\s+)?(?:unique\\s+)?\\w+\\s+(?:if\\s+not\\s+exists\\s+)?([\\w.\"\\[\\]`]+)",
			Pattern.CASE_INSENSITIVE);

	/**
	 * 把sql文件中以';'结尾的语句按顺序拆开，每条是一个map：创建的对象名 -> 语句
	 * @param includes 只取这些对象，为空时全取
	 * @param excludes 跳过这些对象
	 * @param skipComment 是否去掉以--开头的注释行
	 */
	public static List<Map<String, String>> file2SqlListMap(File file, List<String> includes, List<String> excludes,
			boolean skipComment) throws IOException {
		StringBuilder text = new StringBuilder();
		for (String line : FileUtils.readLines(file, StandardCharsets.UTF_8)) {
			if (!(skipComment && line.trim().startsWith("--"))) {
				text.append(line).append('\n');
			}
		}
		List<Map<String, String>> list = new ArrayList<>();
		for (String sql : text.toString().split(";")) {
			sql = sql.trim();
			if (sql.isEmpty()) {
				continue;
			}
			Matcher m = CREATE.matcher(sql);
			String name = m.find() ? m.group(1) : sql.split("\\s+")[0];
			if ((includes.isEmpty() || includes.contains(name)) && !excludes.contains(name)) {
				list.add(Collections.singletonMap(name, sql));
			}
		}
		return list;
	}
}
