/*
 * Holds one gift's display and animation settings together with its index in the array it came
 * from. fromJson copies each field from its JSON key and takes the index from the caller, since
 * the JSON does not carry it. It returns null for a null object or an object with no keys.
 */
package com.cydero.m95xiu.db.bean;

import org.json.JSONObject;

public class GiftBean {
    private int position = 0; // 当前ID所在数组的位置
    private int giftType = 0;		// 礼物类型
    private int giftId = 0;			// Gift ID
    private String giftName = "";	// Gift名称
    private int price = 0;			// 价格
    private String giftImage = "";	// 礼物图片
    private String animIntervals = "";		// 一组动画的单个间隔时间
    private int animsCount = 0;		// 一组动画的数量
    private int animType = 0;		//动画种类
    /**
     * The 3000 initializer applies only to beans made with new; fromJson stores 0 when anim_value
     * is absent.
     */
    private int animValue = 3000;		//动画参数
    private String animAudio = "";		//动画音频

    private boolean enabled = false;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setAnimsCount(int animsCount) {
        this.animsCount = animsCount;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getAnimIntervals() {
        return animIntervals;
    }

    public void setAnimIntervals(String animIntervals) {
        this.animIntervals = animIntervals;
    }

    public int getAnimsCount() {
        return animsCount;
    }

    public int getAnimType() {
        return animType;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public int getAnimValue() {
        return animValue;
    }

    public void setAnimValue(int animValue) {
        this.animValue = animValue;
    }

    public String getAnimAudio() {
        return animAudio;
    }

    public void setAnimAudio(String animAudio) {
        this.animAudio = animAudio;
    }

    /**
     * position is stored as given, so callers pass the element's index in their source array, for
     * example 2 for the third gift.
     */
    public static GiftBean fromJson(int position, JSONObject data) {
        GiftBean bean = null;
        // The check compares the serialized text, so {} yields null, while {"gift_id":0} still
        // yields a bean filled with defaults.
        if (data != null && !data.toString().equals("{}")) {
            bean = new GiftBean();
            bean.setPosition(position);
            bean.setGiftType(data.optInt("gift_type", 0));
            bean.setGiftId(data.optInt("gift_id", 0));
            bean.setGiftName(data.optString("gift_name", ""));
            bean.setPrice(data.optInt("price", 0));
            bean.setGiftImage(data.optString("gift_image", ""));
            // The intervals stay a raw string here; this method does not split them or match their
            // number against animscount.
            bean.setAnimIntervals(data.optString("animintervals", ""));
            bean.setAnimsCount(data.optInt("animscount", 0));
            bean.setAnimAudio(data.optString("anim_audio", ""));
            bean.setAnimType(data.optInt("anim_type", 0));
            // The explicit default 0 replaces the field's initial 3000 for any JSON without
            // anim_value.
            bean.setAnimValue(data.optInt("anim_value", 0));
        }
        return bean;
    }
}
