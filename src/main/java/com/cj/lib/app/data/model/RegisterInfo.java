package com.cj.lib.app.data.model;

/**
 * 本机的统计激活记录。state为2且flag为1时表示已激活。
 */
public class RegisterInfo {

    private String guid = "";
    private String imei = "";
    private int state;
    private int flag;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
