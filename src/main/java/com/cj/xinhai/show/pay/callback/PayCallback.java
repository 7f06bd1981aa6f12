package com.cj.xinhai.show.pay.callback;

import com.cj.xinhai.show.pay.type.PayStatusType;

/**
 * 支付调用方收到的结果：先是支付状态，随后是服务器对到账的确认。
 */
public interface PayCallback {

    /**
     * 支付状态
     * @param status 支付状态
     * @param money 支付金额（失败、取消时为0）
     */
    void onPayListener(PayStatusType.PayStatus status, int money);

    /**
     * 服务器确认到账的结果
     * @param status 支付状态
     * @param isCorrect 服务器是否确认成功
     * @param code 计费点或附加的代码
     * @param obj 成功时为服务器返回的JSON，失败时为原因文字（可为null）
     */
    void onMoneyCheckListener(PayStatusType.PayStatus status, boolean isCorrect, int code, Object obj);
}
