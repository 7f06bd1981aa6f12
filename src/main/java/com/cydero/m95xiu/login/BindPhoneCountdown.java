/*
 * Ticks once a second, showing the remaining seconds on BindPhoneActivity's get-code button and
 * decrementing the static BindPhoneActivity.countdownSeconds, which is shared by every instance.
 * Each run reposts itself on the activity's handler until the count reaches zero or the handler is
 * null, then restores the button text and enables the button.
 */
package com.cydero.m95xiu.login;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

class BindPhoneCountdown implements Runnable {
    final BindPhoneActivity activity;
    BindPhoneCountdown(BindPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getCodeButton.setText(BindPhoneActivity.countdownSeconds + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_bindphoneactivity_15));
        // Example: at 60 the label shows 60 and the count becomes 59; at 1 the count becomes 0 and
        // the else branch replaces the label at once.
        BindPhoneActivity.countdownSeconds--;
        if (activity.handler!=null && BindPhoneActivity.countdownSeconds > 0) {
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.getCodeButton.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_bindphoneactivity_16));
            activity.getCodeButton.setEnabled(true);
        }
    }
}
