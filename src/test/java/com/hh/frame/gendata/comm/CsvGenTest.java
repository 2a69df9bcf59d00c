/*
 * Drives CsvGen directly on a list of field generators. run is expected to write the given number
 * of rows to one csv, with one column per generator in list order. It then reports DONE and puts
 * the row count, or the error, in its info text. The first case pins the values each generator
 * type yields over three rows. The second checks that a failure whose message is null still leaves
 * the error label in info.
 */
package com.hh.frame.gendata.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hh.frame.common.base.JobStatus;
import com.hh.frame.gendata.TestCsv;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvGenTest {

	@Test
	void fieldGeneratorsFillOneCsv(@TempDir File dir) throws Exception {
		List<FieldObj> fields = new ArrayList<>();
		// With 10 as the start, rows 1 to 3 hold 11, 12 and 13.
		fields.add(new NumSerial(10));
		DoubleSerial dbl = new DoubleSerial();
		// A step of 0.5 gives 0.5, 1.0 and 1.5 in the three rows.
		dbl.setSkip(0.5);
		fields.add(dbl);
		// The default step is one day per row, as the check on column 2 shows.
		fields.add(new DateSerial());
		fields.add(new NumRan());
		fields.add(new StringFinal("固定"));
		// With 0 as the second argument, the rows hold 名字1, 名字2 and 名字3.
		fields.add(new StringSerial("名字", 0));
		fields.add(new StringArr(new String[] { "男", "女" }));
		fields.add(new PersonData(PersonDataType.mobilePhone));
		DateSerial month = new DateSerial();
		// Column 8 steps 30 days per row.
		month.setSkipDay(30);
		fields.add(month);
		File csv = new File(dir, "1.csv");
		// run is called on the test thread, so the file is complete when it returns.
		CsvGen gen = new CsvGen(csv, 3, fields, new ThreadMgr());
		gen.run();

		assertEquals(JobStatus.DONE, gen.getStatus());
		assertTrue(gen.getInfo().contains("写入行数:3"));
		List<List<String>> rows = TestCsv.read(csv);
		assertEquals(3, rows.size());
		DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		for (int i = 0; i < 3; i++) {
			List<String> row = rows.get(i);
			assertEquals(String.valueOf(11 + i), row.get(0));
			assertEquals(0.5 * (i + 1), Double.parseDouble(row.get(1)));
			// NumRan must give five digits with no leading zero.
			assertTrue(row.get(3).matches("[1-9]\\d{4}"));
			assertEquals("固定", row.get(4));
			assertEquals("名字" + (i + 1), row.get(5));
			assertTrue(row.get(6).equals("男") || row.get(6).equals("女"));
			// 11 digits starting with 1.
			assertTrue(row.get(7).matches("1\\d{10}"));
		}
		// The dates are parsed with the pattern they must be written in, so any other format
		// throws here.
		assertEquals(LocalDateTime.parse(rows.get(0).get(2), fmt).plusDays(1), LocalDateTime.parse(rows.get(1).get(2), fmt));
		assertEquals(LocalDateTime.parse(rows.get(0).get(8), fmt).plusDays(30), LocalDateTime.parse(rows.get(1).get(8), fmt));
	}

	@Test
	void errorWithoutMessageShowsInInfo(@TempDir File dir) {
		// getType claims str_final while toValue throws an IllegalStateException whose getMessage
		// is null.
		FieldObj failing = new FieldObj() {
			@Override
			public FieldType getType() {
				return FieldType.str_final;
			}

			@Override
			public String toValue() {
				throw new IllegalStateException();
			}
		};
		CsvGen gen = new CsvGen(new File(dir, "1.csv"), 1, List.of(failing), new ThreadMgr());
		gen.run();
		// The label must be present even though the exception carries no message.
		assertTrue(gen.getInfo().contains("错误信息:"));
	}
}
