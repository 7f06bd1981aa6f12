package com.cydero.m95xiu.bean;


/**
 * An action picked in the expression panel: 1 send the extra (an expression), 2 delete the last character.
 */
public class ActionPackageBean {

    private int action;

    private Object extra;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
