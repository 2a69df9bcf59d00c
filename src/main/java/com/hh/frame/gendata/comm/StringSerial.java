/*
 * Field value source that returns a fixed prefix followed by the next number from a NumSerial
 * seeded with the start value.
 */
package com.hh.frame.gendata.comm;

public class StringSerial implements FieldObj {
	private String str;
	private NumSerial numSerial;

	public StringSerial(String str, long start) {
		super();
		this.str = str;
		this.numSerial = new NumSerial(start);
	}

	@Override
	public FieldType getType() {
		return FieldType.str_serial;
	}

	@Override
	public String toValue() {
		return str + numSerial.nextNum();
	}

}
