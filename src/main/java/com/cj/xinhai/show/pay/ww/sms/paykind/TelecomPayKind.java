package com.cj.xinhai.show.pay.ww.sms.paykind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电信短信支付方式，按金额分组登记。
 */
public class TelecomPayKind {

    public enum TelecomPayItem {
        TTE_NULL,
        TTE_AI,
        TTE_POP_AI,
        TTE_TIANYI,
        TTE_POP_TIANYI
    }

    private final Map<Integer, List<TelecomPayItem>> items = new HashMap<Integer, List<TelecomPayItem>>();

    public void clear() {
        items.clear();
    }

    /** 为金额money登记一种支付方式 */
    public void add(int money, TelecomPayItem item) {
        List<TelecomPayItem> list = items.get(money);
        if (list == null) {
            list = new ArrayList<TelecomPayItem>();
            items.put(money, list);
        }
        list.add(item);
    }
}
