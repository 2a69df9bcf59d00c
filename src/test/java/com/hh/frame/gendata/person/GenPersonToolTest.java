/*
 * Generates 250 person rows at 100 lines per file, so the rows span three files, and checks the
 * output for each database type. mysql writes 25-field csv rows, a meta.txt, and a
 * current_line.txt holding the final count. mongodb writes one 25-key json object per line, with
 * "250" as the last id. pgsql is refused by doGen, and getTabSql yields a 25-column CREATE TABLE
 * for each of ten other types.
 */
package com.hh.frame.gendata.person;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.gendata.TestCsv;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenPersonToolTest {

	private static GenPersonTool gen(File dir, DBTypeEnum dbType) throws Exception {
		GenPersonTool tool = new GenPersonTool(dir, 250);
		tool.setDbtype(dbType);
		tool.setMaxLinePerFile(100);
		tool.doGen();
		TestCsv.waitEnd(tool);
		return tool;
	}

	@Test
	void mysqlRowsHave25Fields(@TempDir File dir) throws Exception {
		gen(dir, DBTypeEnum.mysql);
		File person = new File(dir, "person");
		// meta.txt is read as csv, and its first row has one entry per column.
		assertEquals(25, TestCsv.read(new File(person, "meta.txt")).get(0).size());
		List<List<String>> rows = TestCsv.readDir(person);
		assertEquals(250, rows.size());
		for (List<String> row : rows) {
			assertEquals(25, row.size());
		}
		// The file must hold the bare count with no newline, or the equality fails.
		assertEquals("250", FileUtils.readFileToString(new File(person, "current_line.txt"), StandardCharsets.UTF_8));
		// 第一个文件的证件号等为占位值，其后为生成的18位身份证
		assertEquals("____null", rows.get(0).get(7));
		// With 100 lines per file, index 0 is the first row of 1.csv and index 100 the first row
		// of 2.csv.
		assertEquals(18, rows.get(100).get(7).length());
	}

	@Test
	void mongodbWritesOneJsonObjectALine(@TempDir File dir) throws Exception {
		gen(dir, DBTypeEnum.mongodb);
		List<List<String>> rows = TestCsv.readDir(new File(dir, "person"));
		assertEquals(250, rows.size());
		for (List<String> row : rows) {
			assertEquals(1, row.size());
			// A line that is not a json object makes asObject throw.
			JsonObject obj = Json.parse(row.get(0)).asObject();
			assertEquals(25, obj.size());
			assertTrue(obj.get("name").isString());
		}
		// Index 249, the last line of the last file, must carry "250", so ids follow file order
		// from 1.
		assertEquals("250", Json.parse(rows.get(250 - 1).get(0)).asObject().getString("id", null));
	}

	@Test
	void pgsqlIsRefused(@TempDir File dir) {
		GenPersonTool tool = new GenPersonTool(dir, 10);
		tool.setDbtype(DBTypeEnum.pgsql);
		// The exception must come from doGen itself, before any polling.
		assertThrows(RuntimeException.class, tool::doGen);
	}

	@Test
	void tabSqlForEachAcceptedType() throws Exception {
		for (DBTypeEnum db : new DBTypeEnum[] { DBTypeEnum.oracle, DBTypeEnum.hhdb, DBTypeEnum.mysql,
				DBTypeEnum.sqlserver, DBTypeEnum.hive, DBTypeEnum.db2, DBTypeEnum.dm, DBTypeEnum.oscar,
				DBTypeEnum.kingbase, DBTypeEnum.informix }) {
			String sql = GenPersonTool.getTabSql(db);
			// Lowercasing lets each dialect spell CREATE TABLE in any case.
			assertTrue(sql.toLowerCase().startsWith("create table person ("), db.name());
			// Columns are counted as lines indented by two spaces, so no other line of the
			// statement may start that way.
			assertEquals(25, sql.lines().filter(l -> l.startsWith("  ")).count(), db.name());
		}
	}
}
