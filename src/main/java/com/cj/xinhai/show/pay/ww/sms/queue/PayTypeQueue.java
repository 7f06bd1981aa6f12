package com.cj.xinhai.show.pay.ww.sms.queue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联通短信支付方式，按金额分组登记。
 */
public class PayTypeQueue {

    public enum PayType {
        UPTE_NULL,
        UPTE_EPAY,
        UPTE_POP_EPAY,
        UPTE_EPAY_V2,
        UPTE_POP_EPAY_V2
    }

    private final Map<Integer, List<PayType>> items = new HashMap<Integer, List<PayType>>();

    public void clear() {
        items.clear();
    }

    /** 为金额money登记一种支付方式 */
    public void add(int money, PayType item) {
        List<PayType> list = items.get(money);
        if (list == null) {
            list = new ArrayList<PayType>();
            items.put(money, list);
        }
        list.add(item);
    }
}
