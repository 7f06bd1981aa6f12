package com.cj.xinhai.show.pay.type;

/**
 * 支付结果的来源渠道。
 */
public class PayChannel {

    public enum ChannelType {
        /** 没有渠道（取消、本地判断） */
        CTE_NULL,
        /** 经http接口返回的结果 */
        CTE_HTTP,
        /** 经https接口返回的结果 */
        CTE_HTTPS
    }
}
