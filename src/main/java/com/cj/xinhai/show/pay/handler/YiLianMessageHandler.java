/*
 * Receives YiLian payment steps on the handler's looper and hides loading for each one. A what of
 * 1 carries the OrderResponse from YiLianOrderListener and launches the payment plugin. A what of
 * 2 carries the UpPay result parsed by the broadcast receiver, and -1 marks a failure. Each final
 * outcome notifies the pay callback and finishes all collected activities.
 */
package com.cj.xinhai.show.pay.handler;

import android.os.Handler;
import android.os.Message;

import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.bean.OrderResponse;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.payeco.android.plugin.http.objects.UpPay;

import java.util.HashMap;
import java.util.Map;

class YiLianMessageHandler extends Handler {

    final YiLianPayHandler owner;

    YiLianMessageHandler(YiLianPayHandler h) {
        owner = h;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideLoading();
        switch (msg.what) {
            case 1:
                OrderResponse response = (OrderResponse) msg.obj;
                owner.sendUpPayIntent(owner.activity, response);
                // Uses context, which is the activity given to the YiLianPayHandler constructor.
                PayStatistics.logPayEvent(owner.context, "u_pay_yilian", owner.payParams, "");
                break;
            case 2:
                UpPay u = (UpPay) msg.obj;
                String code = u.getRespCode();
                Logger.info("" + code);
                // respCode 0000 is treated as success, 0002 as cancel, and anything else,
                // including null, as failure; only success passes the order id to the callback.
                if ("0000".equals(code)) {
                    int msoe = 0;
                    try {
                        msoe = (int) Double.parseDouble(u.getMerchantOrderAmt());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Map<String, Object> parma = new HashMap<>();
                    parma.put("af_revenue", owner.payParams.getPayMoney());
                    parma.put("af_content_type", "recharge");
                    parma.put("af_currency", "");
                    com.appsflyer.f.a().a(owner.activity.getApplicationContext(), "af_purchase", parma);
                    PayStatistics.logPayEvent(owner.context, "u_pay_yilian", owner.payParams, "s_易联支付成功");
                    // getOnPayCallback() is used without a null check here and below, so a
                    // callback must be registered before a YiLian payment or these lines throw.
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_SUCCESSED, PayChannel.ChannelType.CTE_HTTP, 7, owner.orderId);
                    ActivityCollector.getInstance().finishAll();

                } else if ("0002".equals(code)) {/*取消支付*/
                    PayStatistics.logPayEvent(owner.context, "u_pay_yilian", owner.payParams, "");
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_CANCLE, PayChannel.ChannelType.CTE_HTTP, 7, null);
                    ActivityCollector.getInstance().finishAll();

                } else {
                    PayStatistics.logPayEvent(owner.context, "u_pay_yilian", owner.payParams, "");
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_HTTP, 7, null);
                    ActivityCollector.getInstance().finishAll();
                }

                break;
            // Posted by YiLianOrderListener and by the receiver when the order or the result
            // cannot be used.
            case -1:
                PayStatistics.logPayEvent(owner.context, "u_pay_yilian", owner.payParams, "");
                PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_HTTP, 7, null);
                ActivityCollector.getInstance().finishAll();
                break;
            // Other codes change nothing beyond hiding loading.
            default:
                break;
        }
    }

}
