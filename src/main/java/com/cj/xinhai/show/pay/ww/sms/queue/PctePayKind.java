package com.cj.xinhai.show.pay.ww.sms.queue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 移动短信支付方式，按金额分组登记。
 */
public class PctePayKind {

    public enum PctePayItem {
        PCTE_NULL,
        PCTE_EPAY,
        PCTE_MM_PAY,
        PCTE_POP_MM_PAY,
        PCTE_MM_HD_PAY,
        PCTE_POP_MM_HD_PAY,
        PCTE_MM_GOLD_PAY,
        PCTE_POP_MM_GOLD_PAY,
        PCTE_CMCC_SP_ELITE,
        PCTE_CMCC_SP_ELITE_POP,
        PCTE_CMCC_SP_SPEC,
        PCTE_CMCC_SP_SPEC_POP,
        PCTE_CMCC_SP_NOBLE,
        PCTE_CMCC_SP_NOBLE_POP,
        PCTE_CMCC_SP_IP6,
        PCTE_CMCC_SP_IP6_POP,
        PCTE_CMCC_SP_EXP,
        PCTE_CMCC_SP_EXP_POP,
        PCTE_CMCC_SP_BEST,
        PCTE_CMCC_SP_BEST_POP
    }

    private final Map<Integer, List<PctePayItem>> items = new HashMap<Integer, List<PctePayItem>>();

    public void clear() {
        items.clear();
    }

    /** 为金额money登记一种支付方式 */
    public void add(int money, PctePayItem item) {
        List<PctePayItem> list = items.get(money);
        if (list == null) {
            list = new ArrayList<PctePayItem>();
            items.put(money, list);
        }
        list.add(item);
    }
}
