/*
 * Produces a random numeric string via RandomUtil.getNumStr; width defaults to 5 and is read on
 * every call.
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.util.RandomUtil;

public class NumRan implements FieldObj {
	private int width = 5;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public FieldType getType() {
		return FieldType.num_ran;
	}

	@Override
	public String toValue() {
		return RandomUtil.getNumStr(width, false);
	}
}
