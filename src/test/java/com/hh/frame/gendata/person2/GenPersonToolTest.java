/*
 * Generates 1000 pgsql rows at 300 lines per file and classifies each row by the format of its
 * second column. Both person and cv_record must hold 50 officer ids, 50 passports, 50 15-digit ids
 * and 850 18-digit ids with a valid check character. A second run into the same folder, with
 * cleaning off, must leave tab.sql unchanged.
 */
package com.hh.frame.gendata.person2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.gendata.TestCsv;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenPersonToolTest {

	@Test
	void personAndRecordRowsPerIdKind(@TempDir File dir) throws Exception {
		GenPersonTool tool = new GenPersonTool(dir, 1000);
		tool.setDbtype(DBTypeEnum.pgsql);
		tool.setMaxLinePerFile(300);
		tool.doGen();
		TestCsv.waitEnd(tool);

		// 50 + 50 + 50 + 850 = 1000, so every row falls into exactly one kind.
		Map<String, Integer> expected = Map.of("officer", 50, "passport", 50, "first", 50, "second", 850);
		// 21 and 3 are the field counts each row of the two tables must have.
		assertEquals(expected, countKinds(new File(dir, "person"), 21));
		assertEquals(expected, countKinds(new File(dir, "cv_record"), 3));
		String tab = FileUtils.readFileToString(new File(dir, "tab.sql"), StandardCharsets.UTF_8);
		assertTrue(tab.contains("CREATE TABLE person (") && tab.contains("CREATE TABLE cv_record ("));

		// 不清理文件夹再生成一次：tab.sql不重复
		GenPersonTool again = new GenPersonTool(dir, 10);
		again.setDbtype(DBTypeEnum.pgsql);
		// With cleaning off, the first run's files stay in the folder.
		again.setIsCleanDir(false);
		again.doGen();
		TestCsv.waitEnd(again);
		// The full text is compared, so a second copy of the statements fails.
		assertEquals(tab, FileUtils.readFileToString(new File(dir, "tab.sql"), StandardCharsets.UTF_8));
	}

	/** 按第二列证件号的格式分类计数，18位身份证须有正确的校验码 */
	private static Map<String, Integer> countKinds(File tab, int width) throws Exception {
		// Map equality compares entries, so this TreeMap can equal the Map.of above.
		Map<String, Integer> kinds = new TreeMap<>();
		for (List<String> row : TestCsv.readDir(tab)) {
			assertEquals(width, row.size());
			String id = row.get(1);
			String kind;
			if (id.matches("\\d{7}")) {
				kind = "officer";
			} else if (id.matches("[GEPSD]\\d{8}")) {
				kind = "passport";
			} else if (id.matches("\\d{15}")) {
				kind = "first";
			} else {
				// Any id matching none of the three patterns above must be an 18-character id.
				assertTrue(id.matches("\\d{17}[\\dX]"), id);
				assertEquals(TestCsv.idCheckChar(id), id.charAt(17), id);
				kind = "second";
			}
			// merge stores 1 for a new kind and adds 1 otherwise.
			kinds.merge(kind, 1, Integer::sum);
		}
		return kinds;
	}
}
