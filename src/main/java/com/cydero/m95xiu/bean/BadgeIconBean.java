package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A badge (honour): its icons lit and dark, its text, its type and until when the user holds it.
 */
public class BadgeIconBean {

    private int id;
    private String badgeName = "";
    private String badgeDesc = "";
    private int badgeTyp;
    private String lightIconUrl = "";
    private String darkIconUrl = "";
    private String limitTimes = "";
    private boolean showInDetail;
    private boolean timeOut;

    public BadgeIconBean(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optInt("id");
        badgeName = json.optString("name");
        badgeDesc = json.optString("desc");
        badgeTyp = json.optInt("type");
        lightIconUrl = json.optString("light_icon");
        darkIconUrl = json.optString("dark_icon");
        showInDetail = json.optInt("show", 1) == 1;
        timeOut = json.optInt("timeout") == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public String getBadgeDesc() {
        return badgeDesc;
    }

    public void setBadgeDesc(String badgeDesc) {
        this.badgeDesc = badgeDesc;
    }

    public int getBadgeTyp() {
        return badgeTyp;
    }

    public void setBadgeTyp(int badgeTyp) {
        this.badgeTyp = badgeTyp;
    }

    public String getLightIconUrl() {
        return lightIconUrl;
    }

    public void setLightIconUrl(String lightIconUrl) {
        this.lightIconUrl = lightIconUrl;
    }

    public String getDarkIconUrl() {
        return darkIconUrl;
    }

    public void setDarkIconUrl(String darkIconUrl) {
        this.darkIconUrl = darkIconUrl;
    }

    public String getLimitTimes() {
        return limitTimes;
    }

    public void setLimitTimes(String limitTimes) {
        this.limitTimes = limitTimes;
    }

    public boolean isShowInDetail() {
        return showInDetail;
    }

    public void setShowInDetail(boolean showInDetail) {
        this.showInDetail = showInDetail;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
