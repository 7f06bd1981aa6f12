package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

/**
 * A change of the anchor's rank: which rank and the new place (0 none).
 */
public class RankUpdate {

    private int type;
    private int count;

    public RankUpdate(JSONObject json) {
        if (json == null) {
            return;
        }
        type = json.optInt("type");
        count = json.optInt("count");
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
