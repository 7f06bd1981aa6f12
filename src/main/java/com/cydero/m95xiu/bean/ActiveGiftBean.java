package com.cydero.m95xiu.bean;


/**
 * A gift taking part in an activity, with the tag image shown on it.
 */
public class ActiveGiftBean {

    private int activeType;
    private int giftId;
    private String activeTagUrl = "";

    public ActiveGiftBean(int activeType, int giftId, String activeTagUrl) {
        this.activeType = activeType;
        this.giftId = giftId;
        this.activeTagUrl = activeTagUrl;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getActiveTagUrl() {
        return activeTagUrl;
    }

    public void setActiveTagUrl(String activeTagUrl) {
        this.activeTagUrl = activeTagUrl;
    }
}
