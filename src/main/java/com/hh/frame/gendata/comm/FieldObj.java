/*
 * Contract for column generators: getType tags the kind, toValue returns the next value.
 */
package com.hh.frame.gendata.comm;

public interface FieldObj {
	public FieldType getType();
	
	public String toValue();
}
