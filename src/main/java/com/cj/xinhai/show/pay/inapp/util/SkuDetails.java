package com.cj.xinhai.show.pay.inapp.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商店中一件商品的信息。
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String title;
    private final String description;
    private final long amount;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
        amount = o.optLong("price_amount_micros");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /** 价格，单位为百万分之一货币单位 */
    public long getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }
}
