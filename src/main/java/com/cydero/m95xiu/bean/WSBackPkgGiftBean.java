/*
 * Adds a count to GiftRecord. The base constructor parses the shared gift fields first, then
 * acount is read from the same object with 0 as its fallback.
 */
package com.cydero.m95xiu.bean;

import com.cydero.m95xiu.live.roombean.GiftRecord;

import org.json.JSONObject;

public class WSBackPkgGiftBean extends GiftRecord {
    private int acount;
    
    public int getAccount() {
        return acount;
    }

    public void setAccount(int acount) {
        this.acount = acount;
    }

    /**
     * Leaves the count at 0.
     */
    public WSBackPkgGiftBean() {
    }

    public WSBackPkgGiftBean(JSONObject jsonObject) {
        super(jsonObject);
        
        if(jsonObject != null && !jsonObject.equals("{}")){
            acount = jsonObject.optInt("acount", 0);

        }
        
    }	
}
