/*
 * Reads the stream's cdn value and live mode from JSON; only cdn has a getter.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

public class StreamModeBean {

    private int cdn;
    private int liveMode;

    public int getCdn() {
        return cdn;
    }

    public StreamModeBean(JSONObject json){
        // Null or {} input keeps both at 0. Otherwise a missing key gives cdn 0 and live mode 1.
        if (json == null || "{}".equals(json.toString())) return;
        cdn = json.optInt("cdn", 0);
        liveMode = json.optInt("live_mode", 1);
    }
}
