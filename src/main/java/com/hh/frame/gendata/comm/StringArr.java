/*
 * Field value source that returns one element of a fixed string array, picked at random on each
 * call.
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.util.RandomUtil;

public class StringArr implements FieldObj {
	private String[] arr;

	public StringArr(String[] arr) {
		super();
		this.arr = arr;
	}

	@Override
	public FieldType getType() {
		return FieldType.str_arr;
	}

	@Override
	public String toValue() {
		return arr[RandomUtil.getInt(0, arr.length - 1)];
	}

}
