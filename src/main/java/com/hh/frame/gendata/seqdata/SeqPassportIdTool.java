/*
 * Generates passport-style numbers as one of five letter prefixes followed by eight zero-padded
 * digits, walking 500000000 values in order.
 */
package com.hh.frame.gendata.seqdata;

public class SeqPassportIdTool extends AbsPkgSeqTool {
	private static long max;
	static {
		max=5*100000000;
	}
	// 00000000~99999999
	private static String[] prefixes = { "G", "E", "P", "S", "D" };// 护照号前缀
	
	public SeqPassportIdTool(long from, long to) {
		super(from, to, max);
	}

	@Override
	public String getValue() {
		if (from >= to)
			return null;// 已经是结束状态

		// The counter splits into prefix and digits, e.g. from = 123456789 gives index 1, prefix
		// "E" and num 23456789, so "E23456789".
		long index = (from ) / 100000000;// 前缀下标 0~4
		long num = from %100000000;
		from++;
		return prefixes[(int) index] + genCod(num);
	}
	public static long getMaxNum() {
		return max;
	}
	private String genCod(long id) {
		String ofid = id+ "";
		int len = 8 - ofid.length();
		for (int i = 0; i < len; i++) {
			ofid = 0 + ofid;
		}
		return ofid;
	}
}
