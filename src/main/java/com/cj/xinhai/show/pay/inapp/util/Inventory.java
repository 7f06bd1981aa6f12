package com.cj.xinhai.show.pay.inapp.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户已拥有（未消耗）的商品。
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getSku(), p);
    }
}
