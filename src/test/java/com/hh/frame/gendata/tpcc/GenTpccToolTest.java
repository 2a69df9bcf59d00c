/*
 * Generates TPC-C style data for 4 warehouses once for the class, using 7000 lines per file and 8
 * threads, into a static temp folder both tests read. One case checks that every row in each of
 * the ten table folders is as wide as meta.txt. It also checks the expected row counts and that
 * mongodb is refused. The other case checks that keys stay unique across file boundaries and that
 * new_order is exactly the orders with o_id above 2100. It then builds district alone for 200
 * warehouses at 1000 lines per file and checks its keys too.
 */
package com.hh.frame.gendata.tpcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.gendata.TestCsv;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenTpccToolTest {
	@TempDir
	static File dir;

	/** 4个仓库、每个文件7000行：customer等表的文件从仓库边界中途开始 */
	@BeforeAll
	static void gen() throws Exception {
		GenTpccTool tool = new GenTpccTool(dir, 4);
		tool.setDbtype(DBTypeEnum.pgsql);
		tool.setMaxLinePerFile(7000);
		tool.setThreadNum(8);
		tool.doGen();
		TestCsv.waitEnd(tool);
	}

	@Test
	void tablesHaveTpccRowCountsAndMetaWidth() throws Exception {
		// Per warehouse: 1 config, 1 warehouse, 10 districts, 100000 stock and 30000 customers,
		// history rows and orders (3000 per district). There are 9000 new orders, and item is
		// fixed at 100000.
		Map<String, Integer> counts = Map.of("bmsql_config", 4, "bmsql_warehouse", 4, "bmsql_item", 100000,
				"bmsql_stock", 400000, "bmsql_district", 40, "bmsql_customer", 120000, "bmsql_history", 120000,
				"bmsql_oorder", 120000, "bmsql_new_order", 36000);
		// Each folder must either be listed in counts or be bmsql_order_line.
		for (File tab : dir.listFiles(File::isDirectory)) {
			int width = TestCsv.read(new File(tab, "meta.txt")).get(0).size();
			List<List<String>> rows = TestCsv.readDir(tab);
			for (List<String> row : rows) {
				assertEquals(width, row.size(), tab.getName());
			}
			if (counts.containsKey(tab.getName())) {
				assertEquals(counts.get(tab.getName()), rows.size(), tab.getName());
			} else {
				assertEquals("bmsql_order_line", tab.getName());
				// 120000 orders with between 5 and 15 lines each.
				assertTrue(rows.size() >= 5 * 120000 && rows.size() <= 15 * 120000);
				// ol_number是订单内的行号1..15
				for (List<String> row : rows) {
					int olNumber = Integer.parseInt(row.get(3));
					assertTrue(olNumber >= 1 && olNumber <= 15, "ol_number " + olNumber);
				}
			}
		}
		// The 9 listed tables plus bmsql_order_line.
		assertEquals(10, dir.listFiles(File::isDirectory).length);
		GenTpccTool mongo = new GenTpccTool(new File(dir, "mongo"), 1);
		mongo.setDbtype(DBTypeEnum.mongodb);
		// The mongodb tool writes to a "mongo" subfolder of the shared folder.
		assertThrows(RuntimeException.class, mongo::doGen);
	}

	@Test
	void keysStayUniqueWhenTablesSpanFiles(@TempDir File districtDir) throws Exception {
		assertUniqueKeys(new File(dir, "bmsql_customer"), 3, 120000);
		assertUniqueKeys(new File(dir, "bmsql_oorder"), 3, 120000);
		assertUniqueKeys(new File(dir, "bmsql_district"), 2, 40);
		// new_order(w, d, o)正是o_id大于2100的订单
		Set<List<String>> newOrders = new HashSet<>();
		for (List<String> row : TestCsv.readDir(new File(dir, "bmsql_oorder"))) {
			// Column 2 is o_id. 3000 orders per district minus the 2100 at or below the cut leaves
			// 900, and 900 * 40 districts gives the 36000 new_order rows counted above.
			if (Integer.parseInt(row.get(2)) > 2100) {
				// Lists compare by content, so each new_order row must be exactly these three
				// values.
				newOrders.add(row.subList(0, 3));
			}
		}
		assertEquals(newOrders, new HashSet<>(TestCsv.readDir(new File(dir, "bmsql_new_order"))));

		// 200个仓库、每个文件1000行的district
		List<CsvGen> csvlist = new ArrayList<>();
		// Only the district generators are added to csvlist, and they run one by one on this
		// thread. 200 warehouses * 10 districts gives 2000 rows, which span two 1000-line files.
		new GenTpccDataSevr(new ThreadMgr(), 200, 1000, csvlist).setDistrictCsvGen(districtDir);
		for (CsvGen gen : csvlist) {
			gen.run();
		}
		assertUniqueKeys(districtDir, 2, 2000);
	}

	/** 前n列组成的键不重复，且都落在tpcc的范围内(d_id 1..10) */
	private static void assertUniqueKeys(File tab, int n, int rows) throws Exception {
		Set<List<String>> keys = new HashSet<>();
		for (List<String> row : TestCsv.readDir(tab)) {
			// add returns false for a key already seen.
			assertTrue(keys.add(row.subList(0, n)), tab.getName() + " duplicate " + row.subList(0, n));
			// Column 1 is d_id in all three tables checked.
			int dId = Integer.parseInt(row.get(1));
			assertTrue(dId >= 1 && dId <= 10, tab.getName() + " d_id " + dId);
		}
		assertEquals(rows, keys.size());
	}
}
