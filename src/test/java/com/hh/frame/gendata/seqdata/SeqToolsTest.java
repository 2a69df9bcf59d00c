/*
 * Checks the sequential id tools. Each is built with two numbers, and getValue returns one id per
 * call and then null once the range is spent. The 18-digit tool is checked for valid check
 * characters, and for its last three digits rolling from 999 to 100 on an earlier date part. The
 * 15-digit, officer and passport tools are checked for their first values and where they stop.
 */
package com.hh.frame.gendata.seqdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hh.frame.gendata.TestCsv;

import org.junit.jupiter.api.Test;

class SeqToolsTest {

	@Test
	void idsRunInOrderUntilRangeIsSpent() {
		// 第898~901号：末三位999之后进到下一个出生日期的100
		SeqIdenTool iden = new SeqIdenTool(898, 901);
		// 898 to 901 gives four ids, and the fifth call returns null.
		String[] ids = { iden.getValue(), iden.getValue(), iden.getValue(), iden.getValue() };
		assertNull(iden.getValue());
		for (String id : ids) {
			assertEquals(TestCsv.idCheckChar(id), id.charAt(17), id);
		}
		// substring(14, 17) is the three digits just before the check character.
		assertEquals("998", ids[0].substring(14, 17));
		assertEquals("999", ids[1].substring(14, 17));
		assertEquals("100", ids[2].substring(14, 17));
		assertEquals("101", ids[3].substring(14, 17));
		// Digits 0 to 13 stay the same while the last three count up.
		assertEquals(ids[0].substring(0, 14), ids[1].substring(0, 14));
		assertEquals(ids[2].substring(0, 14), ids[3].substring(0, 14));
		// substring(6, 14) is the 8-digit date part; equal-width digit strings compare like
		// numbers.
		assertTrue(ids[2].substring(6, 14).compareTo(ids[1].substring(6, 14)) < 0);

		// 0 and 1 give two ids, ending in 100 and 101.
		SeqOldIdenTool old = new SeqOldIdenTool(0, 1);
		assertTrue(old.getValue().matches("\\d{12}100"));
		assertTrue(old.getValue().matches("\\d{12}101"));
		assertNull(old.getValue());

		// 0 and 2 give only 0000001 and 0000002, zero-padded to seven digits.
		SeqOfficerIdTool officer = new SeqOfficerIdTool(0, 2);
		assertEquals("0000001", officer.getValue());
		assertEquals("0000002", officer.getValue());
		assertNull(officer.getValue());

		SeqPassportIdTool passport = new SeqPassportIdTool(99999999, 100000001);
		// After G99999999 the eight digits are spent, so the next value switches the letter to E
		// and restarts at 00000000.
		assertEquals("G99999999", passport.getValue());
		assertEquals("E00000000", passport.getValue());
		assertNull(passport.getValue());
	}
}
