package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A comment on a dynamic.
 */
public class CommentBean {

    private String commentId = "";
    private String weiboId = "";
    private String userId = "";
    private String nickName = "";
    private String avatarUrl = "";
    private int wealthLev;
    private String content = "";
    private String time = "";

    public CommentBean(JSONObject json) {
        if (json == null) {
            return;
        }
        commentId = json.optString("id");
        weiboId = json.optString("weibo_id");
        userId = json.optString("uid");
        nickName = json.optString("nickname");
        avatarUrl = json.optString("head_image");
        wealthLev = json.optInt("wealth_level");
        content = json.optString("content");
        time = json.optString("time");
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getWealthLev() {
        return wealthLev;
    }

    public void setWealthLev(int wealthLev) {
        this.wealthLev = wealthLev;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
