/*
 * Field that returns the constructor's string unchanged on every toValue call, for every row.
 */
package com.hh.frame.gendata.comm;

public class StringFinal implements FieldObj {
	private String str;

	public StringFinal(String str) {
		super();
		this.str = str;
	}

	@Override
	public FieldType getType() {
		return FieldType.str_final;
	}

	@Override
	public String toValue() {
		return str;
	}

}
