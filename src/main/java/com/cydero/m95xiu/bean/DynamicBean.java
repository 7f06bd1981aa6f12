package com.cydero.m95xiu.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic (weibo) post: its author, text, images (small and big), counts, time and the
 * device it was sent from (0 web, 1 client, 2 Android client).
 */
public class DynamicBean implements java.io.Serializable {

    private String id = "";
    private AnchorBean user;
    private String content = "";
    private List<String> contentUrls = new ArrayList<String>();
    private List<String> mBigContentUrls = new ArrayList<String>();
    private int commentCount;
    private int praiseCount;
    private String time = "";
    private int deviceEnum;

    public DynamicBean(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        user = new AnchorBean(json.optJSONObject("user"));
        content = json.optString("content");
        contentUrls = strings(json.optJSONArray("images"));
        mBigContentUrls = strings(json.optJSONArray("big_images"));
        commentCount = json.optInt("comment_count");
        praiseCount = json.optInt("praise_count");
        time = json.optString("time");
        deviceEnum = json.optInt("device");
    }

    private static List<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public AnchorBean getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public List<String> getContentUrls() {
        return contentUrls;
    }

    public List<String> getmBigContentUrls() {
        return mBigContentUrls;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getTime() {
        return time;
    }

    public int getDeviceEnum() {
        return deviceEnum;
    }
}
