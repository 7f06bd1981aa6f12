/*
 * Parses a switch object into an open flag and a delay taken from seconds. The flag is true only
 * when switch is exactly 1, and a null object or a missing key leaves false and 0.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class HitEggSwitch {

    private boolean isOpen;
    
    private int delayTime;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public HitEggSwitch(JSONObject jsonObject) {
        if(jsonObject != null){
            setOpen(jsonObject.optInt("switch") == 1);
            setDelayTime(jsonObject.optInt("seconds"));
        }
     
    }
    
}
