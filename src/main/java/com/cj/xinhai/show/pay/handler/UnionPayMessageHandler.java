/*
 * Reports UnionPay order request outcomes on the thread that built UnionPayHandler, and every
 * message first closes the loading dialog. what 0 reports PSE_FAILED and what 1 reports
 * PSE_SUCCESSED, both with channel code 5 and msg.obj as the text, if a callback is set. Both then
 * finish all collected activities.
 */
package com.cj.xinhai.show.pay.handler;

import android.os.Handler;
import android.os.Message;

import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.PayStatistics;

class UnionPayMessageHandler extends Handler {
    final UnionPayHandler owner;

    UnionPayMessageHandler(UnionPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideLoading();

        // Other codes, such as the 20 sent after a successful order request, only close the dialog
        // and leave the outcome to the plugin's result.
        switch (msg.what) {
            case 0: //无法从服务器获取订单
                PayStatistics.logPayEvent(owner.context, "u_pay_union", owner.payParams, "s_银联获取服务器订单失败");
                if (PayCoreActivity.getOnPayCallback() != null) {
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_HTTP, 5, (String) msg.obj);
                }
                ActivityCollector.getInstance().finishAll();
                break;
            case 1:
                PayStatistics.logPayEvent(owner.context, "u_pay_union", owner.payParams, "s_银联获取服务器订单成功");
                if (PayCoreActivity.getOnPayCallback() != null) {
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_SUCCESSED, PayChannel.ChannelType.CTE_HTTP, 5, (String) msg.obj);
                }
                ActivityCollector.getInstance().finishAll();
                break;
            default:
                break;
        }
    }
}
