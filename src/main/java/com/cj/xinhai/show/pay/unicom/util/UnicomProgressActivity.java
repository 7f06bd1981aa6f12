/*
 * Shows the waiting stage of a phone-bill payment: a transparent full-screen root under a progress
 * dialog with a countdown. It gives the static PayCallback a ProgressResultListener, through which
 * the callback's owner can report the outcome. Meanwhile, CountdownTask ticks every second on the
 * handler and reports failure when time runs out. Either path ends in this finish, which clears
 * the callback and all pending ticks.
 */
package com.cj.xinhai.show.pay.unicom.util;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.cj.xinhai.show.pay.activity.BasePayActivity;

/**
 * 联通沃支付显示动画界面
 *
 */
public class UnicomProgressActivity extends BasePayActivity {

    /**
     * 动画停止之前的回调函数。
     */
    public interface ProgressCallback {

        public void onResult(boolean status);
    }

    /**
     * Static and set before this activity starts, by UnicomPayConfirmDialog. Cleared in finish().
     */
    public static UnicomPayActivity.PayCallback payCallback;

    public static void setPayCallback(UnicomPayActivity.PayCallback payCallback2) {

        payCallback = payCallback2;
    }

    ProgressDialog progressDialog;

    Handler handler = new Handler();

    int countdown = 25; // 等待超时的倒数秒数

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        pageName = "联通支付中界面";
        LinearLayout root = new LinearLayout(this);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        root.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        setContentView(root);
        // The listener is registered before progressDialog is created, so onResult must not be
        // called synchronously inside setProgressCallback, because it dismisses that dialog.
        ProgressCallback progressCallback = new ProgressResultListener(this); // 注册支付确认后续的回调。这里是设置中间页面（包含进度条）
        // 结束、跳转到支付成功或者支付失败页面的代码。
        if (payCallback != null)
            payCallback.setProgressCallback(progressCallback);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在支付，请耐心等待(" + countdown + "秒)  ......");
        progressDialog.show();

        // The first tick comes after 800 ms, and CountdownTask posts each later one 1000 ms apart.
        handler.postDelayed(new CountdownTask(this), 800);
    }

    @Override
    public void finish() {
        super.finish();
        payCallback = null;

        if (handler != null) {
            // Removing every pending post stops CountdownTask, so a finished screen is not
            // followed by a timeout result.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
