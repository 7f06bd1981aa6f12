/*
 * Entry point for a phone-bill payment: it stores the caller's callback statically on
 * UnicomPayActivity, builds an OrderInfo from the session and the requested amount, and opens that
 * activity with the order as the "paybean" extra.
 */
package com.cj.xinhai.show.pay.unicom.util;

import android.content.Context;
import android.content.Intent;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.model.OrderInfo;
import com.cj.xinhai.show.pay.params.PayParams;

/**
 * 联通沃支付启动器
 *
 */
public class UnicomPayStarter {

    /**
     * 启动联通沃支付
     *
     * @param context
     * @param gameParams 游戏传递的充值数据类
     * @param payCallback 联通沃支付回调
     */
    public static void start(Context context, String sessionId, PayParams gameParams, UnicomPayActivity.PayCallback payCallback) {
        // Stored before the activity starts so that its click handlers can find the callback; a
        // later start call replaces it.
        UnicomPayActivity.setPayCallback(payCallback);
        int money = gameParams.getPayMoney(); // 充值的话费金额
        launchPayPage(context, sessionId, money);
    }

    /**
     * 启动订购界面
     */
    private static void launchPayPage(Context context, String sessionId, int money) {
        String appName = context.getResources().getString(R.string.app_name);
        OrderInfo payBean = new OrderInfo();
        payBean.setOrderId(appName);
        payBean.setSessionId(sessionId);
        payBean.setAmount(money);
        // Only 6, 10, 20 and 30 get a product name. Any other amount, such as 15, leaves
        // OrderInfo's pay type at its default, which the order screen then shows as the product
        // name.
        switch (money) {
            case 6:
                payBean.setPayType("秀场六元");
                break;
            case 10:
                payBean.setPayType("秀场十元");
                break;
            case 20:
                payBean.setPayType("秀场二十元");
                break;
            case 30:
                payBean.setPayType("秀场三十元");
                break;
        }
        payBean.setExtra("4001234567");
        Intent intent = new Intent(context, UnicomPayActivity.class);
        intent.putExtra("paybean", payBean);
        context.startActivity(intent);
    }
}
