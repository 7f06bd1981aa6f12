package com.cydero.m95xiu.bean;


/**
 * What the background service reads from the preferences to remind of live anchors.
 */
public class BootBean {

    private int uid;
    private boolean login;
    private String attnOthersIds = "";
    private int remindSwitch;
    private boolean canPush;
    private long lastRefreshTime;
    private int startHours;
    private int startMinute;
    private int endHours;
    private int endMinute;

    public BootBean() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getAttnOthersIds() {
        return attnOthersIds;
    }

    public void setAttnOthersIds(String attnOthersIds) {
        this.attnOthersIds = attnOthersIds;
    }

    public int getRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(int remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public boolean isCanPush() {
        return canPush;
    }

    public void setCanPush(boolean canPush) {
        this.canPush = canPush;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public int getStartHours() {
        return startHours;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
