package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A gift won by hitting an egg and how many.
 */
public class HitEggBean {

    private int giftId;
    private int giftCount;

    public HitEggBean(JSONObject json) {
        if (json == null) {
            return;
        }
        giftId = json.optInt("gift_id");
        giftCount = json.optInt("acount");
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
