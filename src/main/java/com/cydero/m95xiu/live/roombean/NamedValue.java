package com.cydero.m95xiu.live.roombean;

/**
 * A mutable pair of a text label and an integer count; they stay null and 0 until their setters
 * run.
 */
public class NamedValue {

    private String label;
    private int count;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
