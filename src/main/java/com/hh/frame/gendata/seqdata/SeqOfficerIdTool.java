/*
 * Produces seven-digit number strings in order, incrementing from before formatting, so the first
 * value is from+1.
 */
package com.hh.frame.gendata.seqdata;

public class SeqOfficerIdTool extends AbsPkgSeqTool {
	public static final long max = 7999999L;

	public SeqOfficerIdTool(long from, long to) {
		super(from, to, max);
	}

	@Override
	public String getValue() {
		if (from >= to)
			return null;// 已经是结束状态
		from++;
		return genoff(from);
	}

	private String genoff(long id) {
		String ofid = id + "";
		// Left-pads with zeros to seven characters, e.g. 42 becomes "0000042".
		int len = 7 - ofid.length();
		for (int i = 0; i < len; i++) {
			ofid = 0 + ofid;
		}
		return ofid;
	}

}
