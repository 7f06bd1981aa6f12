/*
 * Describes one recommended app parsed from JSON: icon, name, reason, apk download link, size, id
 * and package. Each value has an empty-string or 0 fallback. A download status is kept separately
 * and changes only through its setter.
 */
package com.cydero.m95xiu.bean;

import com.cydero.m95xiu.util.LogUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class RecommdAppBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 推荐的App的图片，String类型
     */
    private String mRecAppImageUrl;

    /**
     * 推荐的App的名字，String类型
     */
    private String mRecAppName;

    /**
     * 推荐的App的描述，String类型
     */
    private String mRecAppDecri;

    /**
     * 推荐App的下载地址，String类型
     */
    private String mRecAppDownloadUrl;

    /**
     * 推荐App的大小，String类型
     */
    private String mRecAppSize;

    /**
     * 推荐App的ID，int类型
     */
    private int mRecAppID;

    /**
     * 推荐App的包名，String类型
     */
    private String mRecAppPackage;
    
    /**
     * Not read from JSON; starts at 0 and is set by callers through setDownloadStatus.
     */
    private int mDownloadStatus = 0;

    public RecommdAppBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Any exception raised while reading is logged through LogUtil and its stack trace
            // printed. Fields assigned before it keep their values, and later ones stay null or 0.
            try {
                mRecAppImageUrl = jsonObject.optString("icon", "");
                mRecAppName = jsonObject.optString("name", "");
                mRecAppDecri = jsonObject.optString("recommend_reason", "");
                mRecAppDownloadUrl = jsonObject.optString("apk", "");
                mRecAppSize = jsonObject.optString("size", "");
                // A missing or non-numeric id gives 0.
                mRecAppID = jsonObject.optInt("id", 0);
                mRecAppPackage = jsonObject.optString("package", "");
            } catch (Exception e) {
                LogUtil.error("Exception", "RecommdApplicationBean parse error !!!!");
                e.printStackTrace();
            }
        }
    }

    public String getRecAppImageUrl() {
        return mRecAppImageUrl;
    }

    public String getRecAppName() {
        return mRecAppName;
    }

    public String getRecAppDecri() {
        return mRecAppDecri;
    }

    public String getRecAppDownloadUrl() {
        return mRecAppDownloadUrl;
    }

    public String getRecAppSize() {
        return mRecAppSize;
    }

    public int getRecAppID() {
        return mRecAppID;
    }

    public String getRecAppPackage() {
        return mRecAppPackage;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public void setDownloadStatus(int mDownloadStatus) {
        this.mDownloadStatus = mDownloadStatus;
    }

    
}
