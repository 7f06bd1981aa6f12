/*
 * Receives the server's verdict on a PayPal payment and ends the flow on the handler: it closes
 * the loading dialog, shows a toast, then calls onPaySuccess or onPayFailed.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.prompt.PayUtil;

import org.json.JSONObject;

class PayPalVerifyListener implements HttpManager.HttpCallback {
    final PaypalPayHandler payPalHandler;

    PayPalVerifyListener(PaypalPayHandler payPalHandler) {
        this.payPalHandler = payPalHandler;
    }

    @Override
    public void onHttpListener(boolean success, Object response) {
        // The cast expects the HTTP layer to deliver a JSONObject for this request.
        onVerifyResult(success, (JSONObject) response);
    }

    public void onVerifyResult(boolean success, JSONObject result) {
        Log.i("rgy_paypal", "paypal verify result --->" + result);
        payPalHandler.hideLoading();

        if (success) {
            // A missing or non-numeric result reads as 0 and counts as failure, while any positive
            // value such as 1 counts as success. On failure the server's msg text is shown if
            // present, else the stock fail string.
            int payResult = result.optInt("result", 0);
            if (payResult > 0) {
                PayUtil.showToast(payPalHandler.activity, PayUtil.getString(payPalHandler.activity, R.string.stripe_pay_success));
                payPalHandler.onPaySuccess();
            } else {
                PayUtil.showToast(payPalHandler.activity, result.optString("msg", PayUtil.getString(payPalHandler.activity, R.string.stripe_pay_fail)));
                payPalHandler.onPayFailed();
            }
        } else {
            PayUtil.showToast(payPalHandler.activity, PayUtil.getString(payPalHandler.activity, R.string.stripe_pay_fail));
            payPalHandler.onPayFailed();
        }
    }
}
