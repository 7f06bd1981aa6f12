/*
 * Runs one tick of the re-bind code countdown. It shows the shared static
 * ReBindPhoneActivity.countdown on tvGetCheck, decrements it, and reposts itself every second
 * through the activity's handler.
 */
package com.cydero.m95xiu.login;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

class ReBindPhoneCountdown implements Runnable {
    private final ReBindPhoneActivity activity;

    ReBindPhoneCountdown(ReBindPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvGetCheck.setText(ReBindPhoneActivity.countdown + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity_10));
        --ReBindPhoneActivity.countdown;
        // Example: starting from 2, it shows 2 and reposts. It then shows 1, the count reaches 0,
        // and the label is restored and tvGetCheck re-enabled. A null handler ends the countdown
        // at once.
        if (activity.handler != null && ReBindPhoneActivity.countdown > 0) {
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.tvGetCheck.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity_11));
            activity.tvGetCheck.setEnabled(true);
        }
    }
}
