/*
 * Holds a server reply about a free gift change: a result code, the amount just added and the new
 * total. All three are read once in the constructor from the keys result, mUserAddSunLight and
 * sunlight. A null object leaves all three at 0, and a missing or non-numeric key also gives 0
 * through optInt.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class FreeGiftChangeBean {

    private int result;
    
    /**
         *  总共得到多少阳光
     */
    private int totalFreeGift;
    
    /**
         *  增加多少阳光
     */
    private int addFreeGift;
    
    

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotalFreeGift() {
        return totalFreeGift;
    }

    public void setTotalFreeGift(int totalFreeGift) {
        this.totalFreeGift = totalFreeGift;
    }

    public int getAddFreeGift() {
        return addFreeGift;
    }

    public void setAddFreeGift(int addFreeGift) {
        this.addFreeGift = addFreeGift;
    }


    public FreeGiftChangeBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            setResult(jsonObject.optInt("result"));
            setAddFreeGift(jsonObject.optInt("mUserAddSunLight"));
            setTotalFreeGift(jsonObject.optInt("sunlight"));
        }

    }

}
