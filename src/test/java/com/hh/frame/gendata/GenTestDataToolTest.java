/*
 * Exercises the combined generator end to end: a tool built with 1, 100 and an output folder is
 * set to pgsql, started with doGen, and polled through TestCsv.waitEnd until it reports the end.
 * The first case checks that the job goes from PREPARE with no end date to DONE with one. It also
 * checks that a single tab.sql holds a CREATE TABLE for each of the thirteen tables, that each
 * table has its own folder with a meta.txt, and that person and big_field hold 100 rows each. The
 * second case checks that an output path below a plain file makes doGen itself throw.
 */
package com.hh.frame.gendata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.base.JobStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenTestDataToolTest {

	@Test
	void allGeneratorsEndDoneWithOneTabSql(@TempDir File dir) throws Exception {
		GenTestDataTool tool = new GenTestDataTool(1, 100, dir);
		tool.setDbtype(DBTypeEnum.pgsql);
		assertEquals(JobStatus.PREPARE, tool.getStatus());
		assertNull(tool.getEndDate());
		tool.doGen();
		// waitEnd polls end() every 100 ms, so the checks below only run after generation has
		// finished, whether doGen did the work on the calling thread or on others.
		TestCsv.waitEnd(tool);

		assertEquals(JobStatus.DONE, tool.getStatus());
		assertNotNull(tool.getEndDate());
		String tab = FileUtils.readFileToString(new File(dir, "tab.sql"), StandardCharsets.UTF_8);
		for (String table : new String[] { "bmsql_config", "bmsql_warehouse", "bmsql_district", "bmsql_customer",
				"bmsql_history", "bmsql_new_order", "bmsql_oorder", "bmsql_order_line", "bmsql_item", "bmsql_stock",
				"person", "cv_record", "big_field" }) {
			// The table name is the failure message, so a report names the missing table.
			assertTrue(tab.contains("CREATE TABLE " + table + " ("), table);
			assertTrue(new File(dir, table + "/meta.txt").exists(), table);
		}
		// readDir joins every numbered N.csv in the folder, so the count covers all the files the
		// table was split into.
		assertEquals(100, TestCsv.readDir(new File(dir, "person")).size());
		assertEquals(100, TestCsv.readDir(new File(dir, "big_field")).size());
	}

	@Test
	void setupFailureIsThrown(@TempDir File dir) throws Exception {
		File notDir = new File(dir, "file");
		FileUtils.touch(notDir);
		// "file" exists as a regular file, so the folder "out" below it can never be created.
		GenTestDataTool tool = new GenTestDataTool(1, 100, new File(notDir, "out"));
		tool.setDbtype(DBTypeEnum.pgsql);
		assertThrows(RuntimeException.class, tool::doGen);
	}
}
