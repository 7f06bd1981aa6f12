/*
 * Turns the phone card server reply into a message for the owner's handler. Result 1 sends what 1
 * with the lk_orderid value (empty if absent), another result sends an empty what 0, and a failed
 * request sends what 0 with an error text.
 */
package com.cj.xinhai.show.pay.handler;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.prompt.Logger;

import org.json.JSONObject;

class PhoneCardHttpListener implements HttpManager.HttpCallback {
    final PhoneCardPayHandler owner;

    PhoneCardHttpListener(PhoneCardPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpListener(boolean success, Object result) {
        onVerifyResult(success, (JSONObject) result);
    }

    public void onVerifyResult(boolean success, JSONObject result) {
        // result.toString() runs before success is checked, so both paths need a non-null reply
        // object.
        Logger.log("手机卡返回的：" + result.toString());
        if (success) {
            int payResult = result.optInt("result", 0);
            if (payResult == 1) {
                owner.handler.sendMessage(owner.handler.obtainMessage(1, result.optString("lk_orderid", "")));
            } else {
                owner.handler.sendEmptyMessage(0);
            }
        } else {
            Logger.log("手机卡返回发生异常：");
            owner.handler.sendMessage(owner.handler.obtainMessage(0, "支付发生异常"));
        }
    }
}
