/*
 * Helpers shared by the generator tests. waitEnd polls a ThreadMgr until it reports the end, and
 * read loads one csv file into rows of fields using FastCSV's default reader. readDir stitches a
 * table folder's numbered files together in numeric order, and idCheckChar recomputes the last
 * character of an 18-digit id.
 */
package com.hh.frame.gendata;

import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import de.siegmar.fastcsv.reader.CsvReader;
import de.siegmar.fastcsv.reader.CsvRow;

/**
 * 测试用：等待生成结束，读取生成的csv
 */
public class TestCsv {

	/**
	 * There is no timeout: if end() never turns true, the caller blocks forever.
	 */
	public static void waitEnd(ThreadMgr mgr) throws InterruptedException {
		while (!mgr.end()) {
			Thread.sleep(100);
		}
	}

	public static List<List<String>> read(File csvFile) throws IOException {
		List<List<String>> rows = new ArrayList<>();
		for (CsvRow row : new CsvReader().read(csvFile, StandardCharsets.UTF_8).getRows()) {
			rows.add(row.getFields());
		}
		return rows;
	}

	/**
	 * 按文件序号读出一个表文件夹中全部N.csv的行
	 */
	public static List<List<String>> readDir(File dir) throws IOException {
		// Only names made of digits plus .csv are taken, so meta.txt and current_line.txt are
		// skipped. If dir is not a folder, listFiles gives null and the sort below throws.
		File[] files = dir.listFiles((d, name) -> name.matches("\\d+\\.csv"));
		// Sorting by the parsed number rather than the name keeps 10.csv after 2.csv.
		Arrays.sort(files, Comparator.comparingInt(f -> Integer.parseInt(f.getName().replace(".csv", ""))));
		List<List<String>> rows = new ArrayList<>();
		for (File f : files) {
			rows.addAll(read(f));
		}
		return rows;
	}

	/**
	 * 18位身份证的校验码：前17位按权重 2^(17-i) mod 11 求和，再查表
	 */
	public static char idCheckChar(String id) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Example: for i = 0 the weight is 2^17 = 131072, and 131072 % 11 = 7. For i = 16 the
			// weight is 2 % 11 = 2. The largest sum, 17 * 9 * 10, stays well inside int.
			sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		}
		return "10X98765432".charAt(sum % 11);
	}
}
