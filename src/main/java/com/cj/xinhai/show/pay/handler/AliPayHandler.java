/*
 * Starts an Alipay payment. pay() ignores calls while the static isPaying flag is set; otherwise
 * it keeps the params, shows loading and requests an order from the server with an
 * AlipayOrderCallback. startPayTask() runs an AlipayPayRunnable with the order string on a new
 * thread. Outcomes come back as messages to AliPayMessageHandler, which clears isPaying.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.os.Handler;

import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.HttpUtil;

/**
 *
 * 支付宝支持
 */

public class AliPayHandler extends BasePayHandler {

    public AliPayHandler(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /****************************************************************
     *
     * <p>
     * 支付宝支付方法
     *
     ****************************************************************/

    PayParams payParams;
    Activity activity;
    Handler handler = new AliPayMessageHandler(this);
    /**
     * Static, so only one Alipay payment runs at a time across all instances; only
     * AliPayMessageHandler resets it.
     */
    static boolean isPaying = false;

    // 【支付宝】
    @Override
    public void pay(PayParams params) {
        if (!isPaying) {
            isPaying = true;
            payParams = params;
            showLoading("");
            requestOrder(params);
        }

    }

    private void requestOrder(final PayParams params) {
        String url = "/pay2/alipay/user_payv2.php";
        HttpUtil.getJson(url, buildRequestParams(params), new AlipayOrderCallback(this, params));
    }

    void startPayTask(String orderInfo) {
        new Thread(new AlipayPayRunnable(this, orderInfo)).start();
    }

}
