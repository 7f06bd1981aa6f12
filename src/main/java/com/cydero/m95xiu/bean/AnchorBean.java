package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * An anchor of the lists and charts, and the anchor of the live room.
 */
public class AnchorBean extends BaseUserBean {

    public int anr_lev;
    public int wealth_lev;
    public int vipType;
    public int anr_audience_count;
    public int anr_attned_count;
    public int anr_otherNum;
    public String anr_show_img_url = "";
    public String deck_url = "";
    public String anr_extra_msg = "";
    public String guardDaysDes = "";
    public String roomId = "";
    /** Index of the media server domain the room plays from. */
    public int domain_idx;
    /** Place in a chart (1 to 3 get a medal). */
    public int rankingLev;

    public AnchorBean(JSONObject json) {
        super(json);
        if (json == null) {
            return;
        }
        anr_lev = json.optInt("star_level");
        wealth_lev = json.optInt("wealth_level");
        vipType = json.optInt("vip");
        anr_audience_count = json.optInt("audience_count");
        anr_attned_count = json.optInt("fans_count");
        anr_otherNum = json.optInt("other_num");
        anr_show_img_url = json.optString("show_image");
        deck_url = json.optString("deck_url");
        anr_extra_msg = json.optString("extra_msg");
        guardDaysDes = json.optString("guard_days");
        roomId = json.optString("room_id", "0");
        domain_idx = json.optInt("domain_idx");
        rankingLev = json.optInt("ranking");
    }
}
