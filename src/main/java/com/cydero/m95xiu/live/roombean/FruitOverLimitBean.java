package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

/**
 * Notice that a fruit game bet went over the limit; it keeps the message body.
 */
public class FruitOverLimitBean {

    public JSONObject body;

    public FruitOverLimitBean(JSONObject body) {
        this.body = body;
    }
}
