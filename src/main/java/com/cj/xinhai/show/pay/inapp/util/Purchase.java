package com.cj.xinhai.show.pay.inapp.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商店返回的一笔购买：原始的购买数据和它的签名。
 */
public class Purchase {
    private final String sku;
    private final String token;
    private final String signatureData;
    private final String signature;

    public Purchase(String signatureData, String signature) throws JSONException {
        JSONObject o = new JSONObject(signatureData);
        this.sku = o.optString("productId");
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.signatureData = signatureData;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    /** 签名所针对的原始购买数据（JSON） */
    public String getSignatureData() {
        return signatureData;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + signatureData;
    }
}
