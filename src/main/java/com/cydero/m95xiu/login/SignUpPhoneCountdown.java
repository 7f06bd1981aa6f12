/*
 * Runs one second of the sign-up code countdown. It writes the shared static
 * SignUpByPhoneActivity.countdown into tvGetRepeat, decrements it, and reposts itself on the
 * activity's handler until the count reaches zero.
 */
package com.cydero.m95xiu.login;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

class SignUpPhoneCountdown implements Runnable {
    
    private final SignUpByPhoneActivity activity;
    
    SignUpPhoneCountdown(SignUpByPhoneActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.tvGetRepeat.setText(SignUpByPhoneActivity.countdown + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity_18));
        --SignUpByPhoneActivity.countdown;
        // When the handler is null or the count has reached zero, the label is reset and
        // tvGetRepeat is re-enabled. From a starting count of 1, this happens on the very first
        // run.
        if (activity.handler != null && SignUpByPhoneActivity.countdown > 0) {
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity_19));
            activity.tvGetRepeat.setEnabled(true);
        }
    }
}
