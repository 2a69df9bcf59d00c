/*
 * Long counter that adds skip before returning, so new NumSerial(0) yields 1, 2, 3. DateSerial
 * drives it with millisecond values.
 */
package com.hh.frame.gendata.comm;

public class NumSerial implements FieldObj {
	private long start = 0;
	private long skip = 1;
	private long current;

	public NumSerial(long start) {
		super();
		this.start = start;
		this.current = start;
	}

	public long getStart() {
		return start;
	}

	/**
	 * Resets current too, so the sequence restarts at start plus skip.
	 */
	public void setStart(long start) {
		this.start = start;
		this.current = start;
	}

	public long getSkip() {
		return skip;
	}

	public void setSkip(long skip) {
		this.skip = skip;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public long nextNum() {
		current = current + skip;
		return current;
	}

	public long getCurrent() {
		return current;
	}

	@Override
	public FieldType getType() {
		return FieldType.num_serial;
	}

	@Override
	public String toValue() {

		return nextNum()+"";
	}

}
