/*
 * Reads a VIP type from type and the remaining days from day. A null object or a missing key
 * leaves 0 in either field.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class MineToolBean {

    private int vipType;
    
    private int remainDay;

    public int getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public MineToolBean(JSONObject jsonObject) {
        if(jsonObject != null){
            setVipType(jsonObject.optInt("type"));
            setRemainDay(jsonObject.optInt("day"));
        }
    }
}
