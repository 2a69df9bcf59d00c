/*
 * Generates 10 big_field rows at no more than 4 lines per file, then checks the four large values
 * of each row. The image must start with a PNG header, and the json must be an object whose
 * basic.id equals the row id. The xml must parse, and the '|'-joined line must have 25 parts
 * starting with the id. For mysql, the csv holds offset_length references into the N.dat of the
 * same number, and dat reads them back. For pgsql, the rows are loaded into a fresh schema with
 * PgImpDataTool and read back from the table. A third case checks that adding the image resource
 * repeatedly does not leave file descriptors open.
 */
package com.hh.frame.gendata.bigfield;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eclipsesource.json.Json;
import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.base.JdbcBean;
import com.hh.frame.common.util.db.ConnUtil;
import com.hh.frame.dbmg.imp.data.PgImpDataTool;
import com.hh.frame.gendata.TestCsv;
import com.hh.frame.gendata.comm.CommUtil;
import com.hh.frame.test.FrameTestUtil;
import com.sun.management.UnixOperatingSystemMXBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenBigFieldToolTest {
	/**
	 * The four bytes every PNG file begins with.
	 */
	private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G' };

	private static File gen(File dir, DBTypeEnum dbType) throws Exception {
		GenBigFieldTool tool = new GenBigFieldTool(dir, 10);
		tool.setDbtype(dbType);
		tool.setMaxLinePerFile(4);
		// With 10 rows at 4 lines per file, the mysql case expects exactly 1.csv to 3.csv to hold
		// all 10 rows.
		tool.doGen();
		TestCsv.waitEnd(tool);
		return new File(dir, "big_field");
	}

	/** 图片、json、xml与'|'拼接的整行，均须是其应有的格式 */
	private static void assertBigFields(String id, byte[] img, String json, String xml, String csv) throws Exception {
		assertArrayEquals(PNG, Arrays.copyOf(img, 4));
		assertEquals(id, Json.parse(json).asObject().get("basic").asObject().getString("id", null));
		// Only the parse has to succeed; malformed xml throws and fails the test.
		DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		String[] parts = csv.split("\\|");
		// 25 only holds if no value contains '|'. split also drops trailing empty parts, so an
		// empty last value would give fewer than 25.
		assertEquals(25, parts.length);
		assertEquals(id, parts[0]);
	}

	private static byte[] dat(File tab, int fileNo, String offsetLength) throws Exception {
		// A reference such as "120_35" means 35 bytes starting at byte 120 of the N.dat numbered
		// like the csv.
		String[] pos = offsetLength.split("_");
		try (RandomAccessFile raf = new RandomAccessFile(new File(tab, fileNo + ".dat"), "r")) {
			byte[] bytes = new byte[Integer.parseInt(pos[1])];
			raf.seek(Long.parseLong(pos[0]));
			// readFully throws EOFException if the file ends early, so a bad reference fails
			// instead of yielding short data.
			raf.readFully(bytes);
			return bytes;
		}
	}

	@Test
	void mysqlKeepsLargeFieldsInDatFiles(@TempDir File dir) throws Exception {
		File tab = gen(dir, DBTypeEnum.mysql);
		int rows = 0;
		for (int fileNo = 1; fileNo <= 3; fileNo++) {
			for (List<String> row : TestCsv.read(new File(tab, fileNo + ".csv"))) {
				// Column 0 is the id, and columns 3 to 6 reference the image, json, xml and csv
				// values.
				assertEquals(7, row.size());
				assertBigFields(row.get(0), dat(tab, fileNo, row.get(3)),
						new String(dat(tab, fileNo, row.get(4)), StandardCharsets.UTF_8),
						new String(dat(tab, fileNo, row.get(5)), StandardCharsets.UTF_8),
						new String(dat(tab, fileNo, row.get(6)), StandardCharsets.UTF_8));
				rows++;
			}
		}
		assertEquals(10, rows);
	}

	@Test
	void imageResourceIsClosedForEachRow(@TempDir File dir) throws Exception {
		// The cast only works on a JVM whose bean is the Unix one; elsewhere it throws
		// ClassCastException.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// 25 equal fields, as many as the '|'-joined column has parts.
		List<String> row = Collections.nCopies(25, "1");
		File dat = new File(dir, "1.dat");
		// One warm-up call before measuring, so anything opened once on first use is not counted
		// against the loop.
		CommUtil.addContent(GenBigFieldTool.class, dir, dat, row, "image/hhxd.png");
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 20; i++) {
			CommUtil.addContent(GenBigFieldTool.class, dir, dat, row, "image/hhxd.png");
		}
		// 20 calls must add fewer than 10 open descriptors, so one stream leaked per call would
		// fail.
		assertTrue(os.getOpenFileDescriptorCount() - before < 10);
	}

	private static JdbcBean testJdbc(Statement st) throws Exception {
		// CASCADE drops the schema with everything in it, so tables and rows from earlier runs
		// cannot clash with CREATE TABLE or inflate the count.
		st.execute("DROP SCHEMA IF EXISTS gendata_test CASCADE");
		st.execute("CREATE SCHEMA gendata_test");
		JdbcBean pg = FrameTestUtil.getJdbcBean(DBTypeEnum.pgsql);
		// getJdbc takes class, url, schema, then password before user.
		return CommUtil.getJdbc(pg.getClazz(), pg.getDbUrl(), "gendata_test", pg.getPassword(), pg.getUser());
	}

	@Test
	void pgsqlRowsLoadIntoTheTable(@TempDir File dir) throws Exception {
		File tab = gen(dir, DBTypeEnum.pgsql);
		try (Connection admin = ConnUtil.getConn(FrameTestUtil.getJdbcBean(DBTypeEnum.pgsql));
				Statement st = admin.createStatement()) {
			JdbcBean jdbc = testJdbc(st);
			try (Connection conn = ConnUtil.getConn(jdbc)) {
				// The tables from the generated tab.sql must exist in the test schema before the
				// import.
				CommUtil.genCommon(conn, new File(dir, "tab.sql"), "表");
			}
			// The folder set holds only big_field. isRunning is checked right after doImp returns,
			// so the import must be finished by then.
			PgImpDataTool imp = new PgImpDataTool(dir, Set.of(tab), jdbc, 2);
			imp.doImp();
			assertFalse(imp.isRunning());
			assertTrue(imp.getInfo().contains("完成，共导入10行"), imp.getInfo());
			// xml_col is cast to text so getString returns the document text for parsing.
			try (ResultSet rs = st.executeQuery(
					"SELECT id, img_col, json_col, xml_col::text, csv_col FROM gendata_test.big_field")) {
				int rows = 0;
				while (rs.next()) {
					assertBigFields(rs.getString(1), rs.getBytes(2), rs.getString(3), rs.getString(4), rs.getString(5));
					rows++;
				}
				assertEquals(10, rows);
			}
		}
	}
}
