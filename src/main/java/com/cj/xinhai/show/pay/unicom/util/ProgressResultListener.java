/*
 * Turns the outcome reported through the progress callback into navigation: it opens the result
 * page with a success or failure code, then closes the waiting dialog and the progress screen.
 */
package com.cj.xinhai.show.pay.unicom.util;

import android.content.Intent;

/**
 * 联通支付进度监听
 *
 */
class ProgressResultListener implements UnicomProgressActivity.ProgressCallback {

    final UnicomProgressActivity progressActivity;

    ProgressResultListener(UnicomProgressActivity activity) {

        progressActivity = activity;
    }

    @Override
    public void onResult(boolean status) {

        int resCode = status ? 200 : 100; // 200 支付成功，100 支付失败

        Intent payResultIntent = new Intent(progressActivity, UnicomEndActivity.class);
        payResultIntent.putExtra("result_extra", resCode);
        progressActivity.startActivity(payResultIntent); // 跳转支付结果页面
        progressActivity.progressDialog.dismiss(); // 关闭支付等待动画
        progressActivity.finish(); // 关闭支付进度界面
    }
}
