/*
 * Holds one audience member's profile fields, read once from a JSON object. The fields have
 * getters but no setters, so an instance keeps what its constructor read.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

public class AudienceInfo {

    private int uid;
    private String avatarUrl;
    private int wealthLevel;
    private String nickname;
    private int guardLevel;
    private long intimateValue;
    private int knight;

    public int getKnight() {
        return knight;
    }

    public int getUid() {
        return uid;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public long getIntimateValue() {
        return intimateValue;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * A null object leaves every field at its default, 0 or null. Otherwise an absent key gives 0
     * for numbers and an empty string for text, as optInt and optString do.
     */
    public AudienceInfo(JSONObject json){
        if (json == null) return;
        uid = json.optInt("uid");
        avatarUrl = json.optString("avatar_url");
        wealthLevel = json.optInt("wealth_lev");
        nickname = json.optString("nickname");
        guardLevel = json.optInt("guard_level");
        intimateValue = json.optInt("intimate_value");
        knight = json.optInt("knight");
    }

}
