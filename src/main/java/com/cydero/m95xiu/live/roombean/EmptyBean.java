package com.cydero.m95xiu.live.roombean;

/**
 * Has no fields or behaviour; an instance carries no data beyond its type.
 */
public class EmptyBean {

    public EmptyBean(){
    }
}
