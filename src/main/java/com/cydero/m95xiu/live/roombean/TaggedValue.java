/*
 * Wraps an integer code with an untyped payload and an optional extra object. Setters can change
 * the code and payload, while extra is set only by the three-argument constructor.
 */
package com.cydero.m95xiu.live.roombean;

public class TaggedValue {

    private int code;
    private Object payload;
    private Object extra;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getExtra() {
        return extra;
    }

    public TaggedValue() {
    }

    /**
     * Leaves extra null.
     */
    public TaggedValue(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public TaggedValue(int code, Object payload, Object extra) {
        this.code = code;
        this.payload = payload;
        this.extra = extra;
    }

}
