/*
 * Arithmetic sequence of doubles. Each toValue adds skip to current and prints the result, so
 * start 0 and skip 1 give "1.0", then "2.0".
 */
package com.hh.frame.gendata.comm;

public class DoubleSerial implements FieldObj {
    private double start = 0;
    private double skip = 1;
    private double current = start;

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
        current = start;
    }

    public double getSkip() {
        return skip;
    }

    public void setSkip(double skip) {
        this.skip = skip;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    /**
     * setStart resets current but setSkip does not, so a changed skip applies from the next call
     * onward.
     */
    public double nextNum() {
        current = current + skip;
        return current;
    }

    public double getCurrent() {
        return current;
    }

    @Override
    public FieldType getType() {
        return FieldType.double_ran;
    }

    @Override
    public String toValue() {
        return String.valueOf(nextNum());
    }
}
