package com.cydero.m95xiu.bean;


/**
 * The uid of the room's male god (0 for none).
 */
public class ManGodBean {

    private int manGodId;

    public ManGodBean(int manGodId) {
        this.manGodId = manGodId;
    }

    public int getManGodId() {
        return manGodId;
    }

    public void setManGodId(int manGodId) {
        this.manGodId = manGodId;
    }
}
