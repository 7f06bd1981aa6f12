/*
 * Reads the server reply to the UnionPay order request. On result 1 it starts the plugin with the
 * tn value, records the order id and sends what 20. On result 0 or a failed request it sends what
 * 0 with an error text to the handler.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.prompt.Logger;

import org.json.JSONObject;

class UnionPayHttpListener implements HttpManager.HttpCallback {
    final UnionPayHandler owner;

    UnionPayHttpListener(UnionPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpListener(boolean success, Object result) {
        onVerifyResult(success, (JSONObject) result);
    }

    public void onVerifyResult(boolean success, JSONObject result) {
        Log.v("---bqt", "银联向服务器请求的状态：" + success);
        Log.v("---bqt", "银联向服务器请求的结果：" + result.toString());
        Logger.log("uniconPay requset：" + result.toString());
        if (success) {
            int payResult = result.optInt("result", 0);
            if (payResult == 1) {
                String tn = result.optString("tn", null);
                if (tn != null) {
                    owner.launchUnionPay(tn);
                } else {
                    owner.handler.sendMessage(owner.handler.obtainMessage(0, "支付发生异常"));
                }
                owner.orderId = result.optString("order", "");
                // what 20 matches no case in UnionPayMessageHandler, so its only effect is closing
                // the loading dialog.
                owner.handler.sendEmptyMessage(20);
            } else if (payResult == 0) {
                owner.handler.sendMessage(owner.handler.obtainMessage(0, result.optString("msg", "支付发生异常")));
            }
        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(0, "支付发生异常"));
        }
    }
}
