/*
 * Hands the payment to the progress screen when the user confirms: it passes the order screen's
 * callback to UnicomProgressActivity, starts that activity and closes the order screen.
 */
package com.cj.xinhai.show.pay.unicom.util;

import android.content.Context;
import android.content.Intent;

/**
 * 联通支付进度启动器
 *
 */
class UnicomPayConfirmDialog extends PayConfirmDialog {

    final UnicomPayActivity activity;

    /**
     * 联通沃支付封装类构造函数
     *
     * @param activity 启动支付界面的 Activity。
     */
    UnicomPayConfirmDialog(UnicomPayActivity activity, Context context, float amount) {
        super(context, amount);
        this.activity = activity;
    }

    /**
     * 确认后传递支付回调，启动支付进度界面并关闭支付主界面。
     */
    @Override
    public void onConfirm() {

        UnicomProgressActivity.setPayCallback(UnicomPayActivity.payCallback);
        Intent progress = new Intent(activity, UnicomProgressActivity.class);
        activity.startActivity(progress);
        activity.finish();
    }
}
