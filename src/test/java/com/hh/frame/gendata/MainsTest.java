/*
 * Captures what the main methods of IDcascade, PersonCascade and RecordCascade print, and checks
 * it line by line. printed swaps System.out for a UTF-8 stream over a byte buffer and runs the
 * body. It restores the old stream in finally even when the body throws, then splits the buffer
 * into lines. The assertions fix the cascade format of the ids and tie each person row to the
 * record row of the same id kind.
 */
package com.hh.frame.gendata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hh.frame.gendata.person2.PersonCascade;
import com.hh.frame.gendata.person2.RecordCascade;
import com.hh.frame.gendata.tpcc.IDcascade;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class MainsTest {

	/**
	 * Lets a lambda that calls a main declaring checked exceptions be passed in, which Runnable
	 * would not allow.
	 */
	private interface Main {
		void run() throws Exception;
	}

	private static List<String> printed(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush is on, so every println reaches buf before buf is read.
		System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString(StandardCharsets.UTF_8).lines().toList();
	}

	@Test
	void mainsPrintCascadedIdsAndOneRowPerIdKind() throws Exception {
		// 客户号满3000进位到下一个地区
		List<String> ids = printed(() -> IDcascade.main(new String[0]));
		assertEquals(100000, ids.size());
		// Index i holds the (i+1)th id. Index 2999 is "2999--3000;1;1", and the next line restarts
		// the last-but-one value at 1. At index 30000 the middle value becomes 2 and the last
		// returns to 1, so ten 3000-line steps pass for each step of the middle value.
		assertEquals("2999--3000;1;1", ids.get(2999));
		assertEquals("3000--1;1;2", ids.get(3000));
		assertEquals("30000--1;2;1", ids.get(30000));

		// In printed order: 15 digits; 17 digits plus a digit or X; 7 digits; one of G, E, P, S or
		// D followed by 8 digits.
		String[] kinds = { "\\d{15}", "\\d{17}[\\dX]", "\\d{7}", "[GEPSD]\\d{8}" };
		List<String> persons = printed(() -> PersonCascade.main(new String[0]));
		List<String> records = printed(() -> RecordCascade.main(new String[0]));
		assertEquals(4, persons.size());
		assertEquals(4, records.size());
		for (int i = 0; i < 4; i++) {
			String[] person = persons.get(i).split(";");
			assertEquals(21, person.length);
			assertTrue(person[1].matches(kinds[i]), person[1]);
			// The id in the second field of a person row must equal the second field of the record
			// row at the same position.
			assertEquals(person[1], records.get(i).split(";")[1]);
		}
	}
}
