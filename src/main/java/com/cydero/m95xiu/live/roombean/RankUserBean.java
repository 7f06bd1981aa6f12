/*
 * Reads one ranking entry from JSON: a user id, a long total, an avatar URL and a nickname.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

public class RankUserBean {
    private int userId;
    private long totals;
    private String avatarUrl;
    private String nickname;

    public int getUserId() {
        return userId;
    }

    public long getTotals() {
        return totals;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public RankUserBean(JSONObject json){
        if (json == null) return;
        userId = json.optInt("uid");
        // optLong holds totals beyond the int range; a missing key gives 0.
        totals = json.optLong("totals");
        avatarUrl = json.optString("avatar_url");
        nickname = json.optString("nickname");
    }
}
