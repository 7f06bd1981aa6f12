/*
 * Adds a single gift id to the shared payment fields for a gift purchase.
 */
package com.cj.xinhai.show.pay.params;

/**
 * 购买礼物所需要的数据
 */
public class GiftPayParams extends PayParams {
    private int mGiftId;

    public int getGiftId() {
        return mGiftId;
    }

    public void setGiftId(int mGiftId) {
        this.mGiftId = mGiftId;
    }
}
