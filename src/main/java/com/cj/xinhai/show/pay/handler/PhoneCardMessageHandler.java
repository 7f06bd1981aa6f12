/*
 * Handles the phone card outcome on the looper of the thread that constructed the owning
 * PhoneCardPayHandler, closing the loading dialog first for any message.
 */
package com.cj.xinhai.show.pay.handler;

import android.os.Handler;
import android.os.Message;

import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.PayStatistics;

import java.util.HashMap;
import java.util.Map;

class PhoneCardMessageHandler extends Handler {
    final PhoneCardPayHandler owner;

    PhoneCardMessageHandler(PhoneCardPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideLoading();

        // what 0 logs a failure and reports PSE_FAILED with channel code 6. what 1 reports
        // PSE_SUCCESSED with the order id. Both finish all collected activities, while other codes
        // only close the dialog.
        switch (msg.what) {
            case 0: //失败
                PayStatistics.logPayEvent(owner.context, "u_pay_phonecard", owner.payParams, "s_联通离线支付失败");
                PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_HTTP, 6, "");
                ActivityCollector.getInstance().finishAll();
                break;
            case 1: {   //成功
                // The event map carries the amount as af_revenue, the content type recharge and
                // the currency CNY.
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_revenue", owner.payParams.getPayMoney());
                eventValue.put("af_content_type", "recharge");
                eventValue.put("af_currency", "CNY");
                com.appsflyer.f.a().a(owner.activity.getApplicationContext(), "af_purchase", eventValue);

                PayStatistics.logPayEvent(owner.context, "u_pay_phonecard", owner.payParams, "s_联通离线支付成功");
                // A null obj becomes an empty order id, so the callback always receives a non-null
                // string.
                String orderId = (String) msg.obj;
                if (orderId == null) {
                    orderId = "";
                }
                PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_SUCCESSED, PayChannel.ChannelType.CTE_HTTP, 6, orderId);
                ActivityCollector.getInstance().finishAll();
            }
            break;
            default:
                break;
        }
    }
}
