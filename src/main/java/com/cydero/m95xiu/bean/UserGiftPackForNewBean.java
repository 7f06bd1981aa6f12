/*
 * Holds a gift id and status. Instances can only be built through parseGiftPack, because the
 * constructor is private.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class UserGiftPackForNewBean {

    /** 
     * 礼物ID
     */
    private int giftId;

    /**
     * 礼物状态
     */
    private int giftStatus;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    private UserGiftPackForNewBean() {

    }

    /**
     * Returns null for a null object, so callers must check the result. Otherwise it reads id and
     * status, with 0 for a missing key.
     */
    public static UserGiftPackForNewBean parseGiftPack(JSONObject jsonObject) {
        UserGiftPackForNewBean newGiftBean = null;
        if (jsonObject != null && !jsonObject.equals("{}")) {
            newGiftBean = new UserGiftPackForNewBean();
            newGiftBean.setGiftId(jsonObject.optInt("id"));
            newGiftBean.setGiftStatus(jsonObject.optInt("status"));
        }
        return newGiftBean;
    }
}
