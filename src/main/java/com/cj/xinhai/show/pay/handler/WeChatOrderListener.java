/*
 * Handles the server reply to a WeChat order request. A success with code 200 and a data object
 * stores the order and prepay ids on the owner and calls launchWeChatPay(), then returns at once.
 * Every other path shows a toast, logs the event and reports failure to the registered callback.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;

import org.json.JSONObject;

class WeChatOrderListener  implements HttpManager.HttpCallback {

    final WeChatPayHandler owner;

    WeChatOrderListener(WeChatPayHandler c) {
        owner = c;
    }

    @Override
    public void onHttpListener(boolean success, Object response) {
        JSONObject obj = (JSONObject) response;
        handleOrderResponse(success, obj);
    }

    public void handleOrderResponse(boolean success, JSONObject root) {
        Log.v("", success + "");
        Log.v("", root.toString() + "");
        Logger.debug("wechat-----order--" + root.toString());

        if (success) {
            int code = root.optInt("code");
            if (code == 200) {
                JSONObject obj = root.optJSONObject("data");
                PayStatistics.logPayEvent(owner.activity, "u_pay_wechat", owner.payParams, "");
                if (obj != null) {

                    owner.orderId = obj.optString("");
                    owner.prepayId = obj.optString("prepay_id");

                    // optString returns a string and never null, so this test holds whenever data
                    // is present, and the launch follows.
                    if (owner.orderId != null && owner.prepayId != null) {
                        owner.launchWeChatPay();
                        return;
                    }
                }

            } else {
                String desc = root.optString("desc", "");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(owner.activity, desc, 0).show();
            }
        } else {
            Toast.makeText(owner.activity, "", 0).show();
        }
        // Reached on transport failure, a non-200 code, or code 200 without data; in the last case
        // the event is logged twice, once above.
        PayStatistics.logPayEvent(owner.activity, "u_pay_wechat", owner.payParams, "");
        if (PayCoreActivity.getOnPayCallback() != null) {
            PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_NULL, 3, owner.orderId);
        }
    }

}
