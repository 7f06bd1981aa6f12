package com.cydero.m95xiu.bean;

/**
 * A wealth (or star) level: its badge, its name, the coins it needs and its description.
 */
public class WealthAndStarBean {

    public int level;
    public int resId;
    public String degreeString;
    public int needCoin;
    public String description;

    public WealthAndStarBean(int level, int resId, String degreeString, int needCoin, String description) {
        this.level = level;
        this.resId = resId;
        this.degreeString = degreeString;
        this.needCoin = needCoin;
        this.description = description;
    }
}
