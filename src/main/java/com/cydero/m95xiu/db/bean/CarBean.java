/*
 * Holds one car entry read from a server JSON object, with plain getters and setters around its
 * fields. The static fromJson copies each field from its JSON key, filling absent numeric keys
 * with per-field defaults and absent strings with the empty string that optString returns, and it
 * returns null when no object is given.
 */
package com.cydero.m95xiu.db.bean;

import org.json.JSONObject;

public class CarBean {
    private int carId;
    private String title;
    private String price;
    private String type;
    /**
     * fromJson never reads this field, so it stays null unless setCarRemark is called.
     */
    private String carRemark;
    private String sound;
    private String thumbUrl;
    private String shake;
    private boolean canBuy;
    private int status;
    private String tab;
    private int categoryId;
    private int levelLimit;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * Returns null when data is null; otherwise builds a bean and sets every field except
     * carRemark. For example, {} gives carId 0, status 1, categoryId -1, levelLimit 0 and shake
     * "0".
     */
    public static CarBean fromJson(JSONObject data) {
        CarBean bean = null;
        if (data != null && !data.equals("") && !data.equals("{}")) {
            bean = new CarBean();
            bean.setCarId(data.optInt("car_id"));
            bean.setTitle(data.optString("car_title"));
            bean.setPrice(data.optString("car_price"));
            bean.setType(data.optString("car_type"));
            bean.setSound(data.optString("car_sound"));
            bean.setThumbUrl(data.optString("carThumbUrl"));
            // shake is kept as a string, and "0" is stored when the key is missing.
            bean.setShake(data.optString("shake", "0"));
            // can_buy becomes true only for the value 1, and a missing key counts as 1, so
            // {"can_buy":0} gives false while {} gives true.
            bean.setCanBuy(data.optInt("can_buy", 1) == 1);
            bean.setStatus(data.optInt("car_status", 1));
            // A missing category_id is stored as -1, whereas a missing car_id is stored as 0.
            bean.setCategoryId(data.optInt("category_id",-1));
            bean.setTab(data.optString("tab"));
            bean.setLevelLimit(data.optInt("level_limit", 0));
        }
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarRemark() {
        return carRemark;
    }

    public void setCarRemark(String carRemark) {
        this.carRemark = carRemark;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getShake() {
        return shake;
    }

    public void setShake(String shake) {
        this.shake = shake;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getLevelLimit() {
        return levelLimit;
    }

    public void setLevelLimit(int levelLimit) {
        this.levelLimit = levelLimit;
    }
}
