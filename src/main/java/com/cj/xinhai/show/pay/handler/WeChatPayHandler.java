/*
 * Pays through the WeChat app in two steps. pay() stores the params and posts an order request.
 * WeChatOrderListener then sets orderId and prepayId and calls launchWeChatPay(), which puts the
 * order id and params on WXPayEntryActivity, registers an IWXAPI and sends a signed PayReq. Each
 * pay() call starts a new request, with no in-progress guard.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.wechat.WeChatSignUtil;
import com.cydero.android.gamemarket.mmshow.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 *
 *         微信支付
 */

public class WeChatPayHandler extends BasePayHandler {

    String prepayId;

    public WeChatPayHandler(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    PayParams payParams;
    Activity activity;

    private IWXAPI api;


    // 【微信】
    @Override
    public void pay(PayParams params) {
        payParams = params;
        requestOrder();
    }

    private void requestOrder() {
        showLoading("");
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addIntParam("uid", payParams.getUid());
        params.addParam("session_id", payParams.getSession_id());
        params.addIntParam("consume_type", payParams.getConsumeType());
        // The amount is sent multiplied by 100, so 6 becomes 600; int arithmetic wraps for amounts
        // above 21474836.
        params.addIntParam("total_fee", payParams.getPayMoney() * 100);
        params.addParam("description", payParams.getOrder_detail());
        params.addParam("imei", PayConfig.getImei());

        Logger.debug("wechat-----parmars--" + params.toString());

        HttpUtil.getJson("/app/pay/weixin/hanghang_user_pay_luoke.php",params , new WeChatOrderListener(this));
    }

    final void launchWeChatPay() {

        WXPayEntryActivity.setOrderId(orderId);
        WXPayEntryActivity.setPayParams(payParams);

        // A new API object is created on each launch and held in the field.
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("");
        hideLoading();
        api.sendReq(buildPayReq());
    }

    private PayReq buildPayReq() {
        PayReq req = new PayReq();
        req.appId = "";
        req.partnerId = "";
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = createNonce();
        req.timeStamp = String.valueOf(currentUnixTime());
        // The names are in ascending ASCII order, and signParams joins them in list order, so a
        // new field must be inserted at its sorted place to keep the signed string in that order.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = signParams(signParams);

        return req;
    }

    /**
     * Digests the decimal text of a random number from 0 to 9999; for example, 42 gives the digest
     * of the bytes of "42". getBytes uses the platform default charset.
     */
    private String createNonce() {
        Random r = new Random();
        String ri = String.valueOf(r.nextInt(10000));
        return WeChatSignUtil.digest(ri.getBytes());
    }

    /**
     * Integer division truncates milliseconds to whole seconds, so 12345678 ms gives 12345.
     */
    private long currentUnixTime() {
        long now = System.currentTimeMillis();
        now = now / 1000;
        return now;
    }

    /**
     * Writes name=value& for each pair, then appends key= and the key, as in
     * appid=A&noncestr=N&...&timestamp=T&key=K. It then digests those bytes and upper-cases the
     * result.
     */
    private String signParams(List<NameValuePair> params) {
        StringBuilder keyValuePairs = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            keyValuePairs.append(params.get(i).getName());
            keyValuePairs.append('=');
            keyValuePairs.append(params.get(i).getValue());
            keyValuePairs.append('&');
        }
        keyValuePairs.append("key=");
        keyValuePairs.append("");

        return WeChatSignUtil.digest(keyValuePairs.toString().getBytes())
                .toUpperCase();
    }

}
