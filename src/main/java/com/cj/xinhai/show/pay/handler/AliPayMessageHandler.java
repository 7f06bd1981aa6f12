/*
 * Turns Alipay outcome messages into a status for the registered pay callback. Every message first
 * hides the owner's loading view, and then msg.what picks the branch: 10 carries the result
 * string, 12 a cancel, 0 a failed order, and 1 does nothing. Branches 10, 12 and 0 call the
 * callback only when one is registered, then finish all collected activities and clear
 * AliPayHandler.isPaying. Any other code just clears the flag.
 */
package com.cj.xinhai.show.pay.handler;

import android.os.Handler;
import android.os.Message;

import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;

import java.util.HashMap;
import java.util.Map;

class AliPayMessageHandler extends Handler {

    final AliPayHandler owner;

    AliPayMessageHandler(AliPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideLoading();
        switch (msg.what) {
            case 10: // 支付宝返回结果
                String retVal = (String) msg.obj;
                // The result is written to the static field before getResultStatus is called, and
                // a null result is stored as an empty string instead.
                PayResultStatus.resultString = retVal == null ? "" : retVal;
                int i = PayResultStatus.getResultStatus();
                // Failed is the default and only 9000 changes it, so 6001 and every other code
                // reach the callback as failed; all three branches log the same event.
                PayStatusType.PayStatus status = PayStatusType.PayStatus.PSE_FAILED;
                if (i == 9000) {
                    status = PayStatusType.PayStatus.PSE_SUCCESSED;
                    // Reads owner.payParams, which pay() set before the order request was sent.
                    PayCoreActivity.saveLastPayInfo(owner.activity,
                            4, owner.payParams);

                    Map<String, Object> parma = new HashMap<>();
                    parma.put("af_revenue", owner.payParams.getPayMoney());
                    parma.put("af_currency", "");
                    com.appsflyer.f.a().a(owner.activity.getApplicationContext(), "pay_result_aliPay", parma);

                    PayStatistics.logPayEvent(owner.activity,
                            "u_pay_alipay", owner.payParams, "");
                } else if (i == 6001) {
                    PayStatistics.logPayEvent(owner.activity,
                            "u_pay_alipay", owner.payParams, "");
                } else {
                    PayStatistics.logPayEvent(owner.activity,
                            "u_pay_alipay", owner.payParams, "");
                }
                if (PayCoreActivity.getOnPayCallback() != null) {
                    PayCoreActivity.getOnPayCallback().onPayCallBack(status,
                            PayChannel.ChannelType.CTE_HTTP,
                            4,
                            owner.orderId);
                }
                ActivityCollector.getInstance().finishAll();
                AliPayHandler.isPaying = false;
                break;
            case 12: // 取消支付
                if (PayCoreActivity.getOnPayCallback() != null) {
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_CANCLE,
                            PayChannel.ChannelType.CTE_HTTP,
                            4,
                            null);
                }
                ActivityCollector.getInstance().finishAll();
                AliPayHandler.isPaying = false;
                break;
            // Loading is already hidden, but isPaying stays set, so later pay() calls are ignored
            // until another message clears it.
            case 1:
                break;
            case 0: // 下单失败
                if (PayCoreActivity.getOnPayCallback() != null) {
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED,
                            PayChannel.ChannelType.CTE_HTTP,
                            4,
                            null);
                }
                ActivityCollector.getInstance().finishAll();
                AliPayHandler.isPaying = false;
                break;

            default:
                AliPayHandler.isPaying = false;
                break;
        }

    }

}
