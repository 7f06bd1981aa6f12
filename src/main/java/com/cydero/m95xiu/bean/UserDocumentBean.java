/*
 * Parses a user profile reply into one object. Basic identity fields sit in a nested msg object,
 * while vip, family_info, dynamic, car and user_badge are read from the top level. Family data is
 * handed to FamilyBean.parseFromJson. Each nested part is optional and skipped on its own, so a
 * reply without msg still yields the VIP type, family, dynamic count, cars and badges.
 */
package com.cydero.m95xiu.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class UserDocumentBean implements Serializable {


    private static final long serialVersionUID = -3982766803937559623L;

    // 用户ID 
    private int uId;

    // 用户名 
    private String userAccount;

    /**
     * Raw user_type code, stored without checks.
     */
    private int uType;

    // 用户昵称
    private String uNickName;

    // 用户头像地址
    private String uAvatarUrl;

    // 富豪等级
    private int uWealthLev;

    // 明星等级
    private int uStarLev;

    // 专属坐骑
    private String uAllCars;

    // 专属坐骑有效时间
    private String uCarTime;

    // 个性签名
    private String uSignature;

    // VIP类型
    private int vipType;

    // 是否正在直播
    private boolean isPlay;

    /**
     * Whatever FamilyBean.parseFromJson returns for family_info.
     */
    private FamilyBean userFamilyBean;

    /**
     * Count from dynamic.count; 0 when dynamic is missing.
     */
    private int dynamicAcount;
    
    /**
     * Raw user_badge text, stored as received with no splitting.
     */
    private String allBadgeIds;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public FamilyBean getUserFamilyBean() {
        return userFamilyBean;
    }

    public void setUserFamilyBean(FamilyBean userFamilyBean) {
        this.userFamilyBean = userFamilyBean;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public String getuNickName() {
        return uNickName;
    }

    public void setuNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    public String getuAvatarUrl() {
        return uAvatarUrl;
    }

    public void setuAvatarUrl(String uAvatarUrl) {
        this.uAvatarUrl = uAvatarUrl;
    }

    public int getuType() {
        return uType;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getuStarLev() {
        return uStarLev;
    }

    public void setuStarLev(int uStarLev) {
        this.uStarLev = uStarLev;
    }

    public int getuWealthLev() {
        return uWealthLev;
    }

    public void setuWealthLev(int uWealthLev) {
        this.uWealthLev = uWealthLev;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getuSignature() {
        return uSignature;
    }

    public void setuSignature(String uSignature) {
        this.uSignature = uSignature;
    }

    public String getuCarTime() {
        return uCarTime;
    }

    public void setuCarTime(String uCarTime) {
        this.uCarTime = uCarTime;
    }

    public String getuAllCars() {
        return uAllCars;
    }

    public void setuAllCars(String uAllCars) {
        this.uAllCars = uAllCars;
    }

    public int getDynamicAcount() {
        return dynamicAcount;
    }

    public void setDynamicAcount(int dynamicAcount) {
        this.dynamicAcount = dynamicAcount;
    }

    public String getAllBadgeIds() {
        return allBadgeIds;
    }

    public void setAllBadgeIds(String allBadgeIds) {
        this.allBadgeIds = allBadgeIds;
    }

    public UserDocumentBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            // 用户基本信息
            JSONObject userInfoJsonObject = jsonObject.optJSONObject("msg");
            // Without msg these fields keep Java defaults, so the strings stay null rather than
            // taking the empty-string fallbacks used below.
            if (userInfoJsonObject != null) {
                setuId(userInfoJsonObject.optInt("id"));
                setUserAccount(userInfoJsonObject.optString("username", ""));
                setuType(userInfoJsonObject.optInt("user_type"));
                setuNickName(userInfoJsonObject.optString("nickname", ""));
                setuAvatarUrl(userInfoJsonObject.optString("head_image", ""));
                setuWealthLev(userInfoJsonObject.optInt("wealth_level"));
                setuStarLev(userInfoJsonObject.optInt("star_level"));
                setuSignature(userInfoJsonObject.optString("signature", ""));
                // Only an exact 1 means the user is live; any other value or a missing key gives
                // false.
                setPlay(userInfoJsonObject.optInt("is_play") == 1);
            }

            // vip is read from the top level, not from msg; a missing key gives 0.
            setVipType(jsonObject.optInt("vip"));

            JSONObject familyJSONObject = jsonObject.optJSONObject("family_info");

            // Called even when family_info is missing, with null as its argument.
            setUserFamilyBean(FamilyBean.parseFromJson(familyJSONObject));

            JSONObject dcJsonObject = jsonObject.optJSONObject("dynamic");
            if (dcJsonObject != null) {
                setDynamicAcount(dcJsonObject.optInt("count"));

            }

            JSONObject carJSONObject = jsonObject.optJSONObject("car");
            // When car is absent, both car fields stay null; when it is present, a missing key
            // gives an empty string.
            if (carJSONObject != null) {
                setuAllCars(carJSONObject.optString("allcar"));
                setuCarTime(carJSONObject.optString("allcar_time"));
            }
            
            // optString yields an empty string when user_badge is missing.
            setAllBadgeIds(jsonObject.optString("user_badge"));

        }
    }
    
}
