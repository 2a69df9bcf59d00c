/*
 * Date generator built on a NumSerial of epoch milliseconds. Each toValue advances by the skip,
 * one day by default, and formats the result with DateUtil.
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.util.DateUtil;

import java.util.Date;

public class DateSerial implements FieldObj {
	private NumSerial numSerial = new NumSerial(0);
	private Date start = new Date(); // 起始时间
	private Date current = new Date(); // 当前时间
	private final int MIN = 1000 * 60;
	private final int HOUR = 1000 * 60 * 60;
	private final int DAY = 1000 * 60 * 60 * 24;

	public DateSerial() {
		super();
		numSerial.setStart(start.getTime());
		current.setTime(start.getTime());
		numSerial.setSkip(DAY); // 默认一天递增
	}

	public Date nextDate() {
		// The first call returns start plus one skip, not start itself; the same mutable Date
		// object is returned every time.
		current.setTime(numSerial.nextNum());
		return current;
	}

	public void setSkipDay(int day) {
		// Casting before multiplying avoids int overflow: 30 days is 2,592,000,000 ms, above
		// Integer.MAX_VALUE.
		numSerial.setSkip((long) DAY * day);
	}

	public void setSkipMin(int min) {
		numSerial.setSkip((long) MIN * min);
	}

	public void setSkipHour(int hour) {
		numSerial.setSkip((long) HOUR * hour);
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
		// Also resets the serial's current value, so the next date is the new start plus one skip.
		numSerial.setStart(start.getTime());
	}

	public Date getCurrent() {
		return current;
	}

	@Override
	public FieldType getType() {
		return FieldType.date_serial;
	}

	@Override
	public String toValue() {
		return DateUtil.dateToStr(nextDate(), false);
	}
}
