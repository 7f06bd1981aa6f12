package com.cydero.m95xiu.bean;


/**
 * The uid and session id shared between the app's processes (null when not set).
 */
public class UserInforShareBean {

    private String uid;
    private String sid;

    public UserInforShareBean(String uid, String sid) {
        this.uid = uid;
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
