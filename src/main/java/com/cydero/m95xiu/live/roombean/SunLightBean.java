/*
 * Reads a sunlight event's sender, receiver and anchor sunlight count from JSON.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONException;
import org.json.JSONObject;

public class SunLightBean {

    private LiveUser sender;
    private LiveUser receiver;
    private int sunLightCount;

    public SunLightBean() {
    }

    public SunLightBean(JSONObject json){
        if (json == null || json.equals("{}")) return;
        try {
            // If mSender or mReciever is missing, getJSONObject throws before the count line runs,
            // so sunLightCount stays 0 even when mAnchorSunLightCount is present.
            sender = LiveUser.parse(json.getJSONObject("mSender"));
            receiver = LiveUser.parse(json.getJSONObject("mReciever"));
            sunLightCount = json.optInt("mAnchorSunLightCount", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
