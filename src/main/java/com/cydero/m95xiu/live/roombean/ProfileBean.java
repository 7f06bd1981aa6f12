/*
 * A mutable holder for a user's profile: nickname, avatar, level, signature, gender and VIP level,
 * each stored through a setter. Fields start at null or 0 and keep whatever the last setter call
 * stored; the class does no parsing or checks of its own.
 */
package com.cydero.m95xiu.live.roombean;

public class ProfileBean {

    private String nickname;
    private String avatar;
    private int level;
    private String signature;
    private int gender;
    private int vipLevel;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

}
