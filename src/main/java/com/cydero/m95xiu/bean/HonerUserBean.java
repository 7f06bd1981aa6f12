/*
 * Extends BaseUserBean, whose constructor reads the shared user fields first. This class then adds
 * the contribution text, the gift count and the gift id. With a null object these three extra
 * fields keep their defaults.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class HonerUserBean extends BaseUserBean {

    private static final long serialVersionUID = 3853221052068632695L;

    public String extraValues;

    public int giftCount;

    public int giftId;

    public HonerUserBean(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            extraValues = jsonObject.optString("contribution");
            giftCount = jsonObject.optInt("gift_count");
            giftId = jsonObject.optInt("gift_id");
        }
    }
}
