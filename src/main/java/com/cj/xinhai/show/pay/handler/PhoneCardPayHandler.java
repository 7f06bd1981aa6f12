/*
 * Pays with a phone recharge card. pay shows a loading dialog and sends the card number, password,
 * type and amount on top of the shared base fields. PhoneCardHttpListener turns the reply into a
 * message for the handler field, which reports the outcome and finishes the flow.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.params.PhoneCardPayParams;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.Logger;

public class PhoneCardPayHandler extends BasePayHandler {
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread
     * constructing this object, and replies are handled there.
     */
    Handler handler = new PhoneCardMessageHandler(this);
    Context context = null;

    PayParams payParams = null;

    public PhoneCardPayHandler(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    public void pay(PayParams payParams) {
        this.payParams = payParams;

        showLoading("正在获取订单");
        // The cast requires callers to pass a PhoneCardPayParams. Any other PayParams fails here
        // with ClassCastException after the dialog is already shown.
        requestPhoneCardPay((PhoneCardPayParams) payParams);
    }

    protected void requestPhoneCardPay(PhoneCardPayParams pcpp) {
        HttpManager.RequestParams params = buildRequestParams(pcpp);
        params.addParam("p3_Amt", String.valueOf(pcpp.getPayMoney()));
        params.addParam("p5_Pid", "");
        params.addParam("p6_Pcat", "");
        params.addParam("p7_Pdesc", "");
        params.addParam("pa7_cardAmt", String.valueOf(pcpp.getPayMoney()));
        params.addParam("pa8_cardNo", pcpp.getCardNo());
        params.addParam("pa9_cardPwd", pcpp.getCardPsw());
        params.addParam("pd_FrpId", pcpp.getCardType());
        Logger.log("手机充值卡，");
        HttpUtil.getJson("/pay/yeecard/user_pay.php", params, new PhoneCardHttpListener(this));
    }
}
