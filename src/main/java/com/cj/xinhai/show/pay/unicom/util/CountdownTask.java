/*
 * Ticks the payment timeout: each run lowers the progress activity's countdown and updates its
 * dialog text, then either reposts itself or, at zero, reports failure (code 100) and closes the
 * screen.
 */
package com.cj.xinhai.show.pay.unicom.util;

import android.content.Intent;

/**
 * 倒计时
 *
 */
class CountdownTask implements Runnable {

    final UnicomProgressActivity activity;

    CountdownTask(UnicomProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        activity.progressDialog.setMessage("正在支付，请耐心等待(" + activity.countdown + "秒)  ......");
        // The count starts at 25 and the first run comes after 800 ms, so it reaches 0 on the 25th
        // run, about 24.8 seconds after the screen opens.
        if (activity.countdown > 0) {
            activity.handler.postDelayed(this, 1000);
        } else {
            Intent payResultIntent = new Intent(activity, UnicomEndActivity.class);
            payResultIntent.putExtra("result_extra", 100);// 100-支付失败
            activity.startActivity(payResultIntent);
            activity.progressDialog.dismiss();
            activity.finish();
        }
    }
}
