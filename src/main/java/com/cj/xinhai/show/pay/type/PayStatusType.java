package com.cj.xinhai.show.pay.type;

/**
 * 支付状态。
 */
public class PayStatusType {

    public enum PayStatus {
        /** 未支付（用户取消支付流程） */
        PSE_NULL,
        /** 支付成功 */
        PSE_SUCCESSED,
        /** 支付失败 */
        PSE_FAILED,
        /** 支付取消 */
        PSE_CANCLE
    }
}
