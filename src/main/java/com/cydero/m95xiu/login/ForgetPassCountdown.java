/*
 * Runs once a second on ForgetPassWordActivity's handler, writing the static
 * ForgetPassWordActivity.countdown plus a suffix string onto tvGetRepeat and then decrementing the
 * count. When the count reaches zero or the handler is null it stops reposting, replaces the text
 * and enables tvGetRepeat again. Because the count is static, it carries across activity
 * instances.
 */
package com.cydero.m95xiu.login;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 倒计时
 */
class ForgetPassCountdown implements Runnable {
    final ForgetPassWordActivity activity;
    ForgetPassCountdown(ForgetPassWordActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.tvGetRepeat.setText(ForgetPassWordActivity.countdown + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity_16));
        ForgetPassWordActivity.countdown--;
        if(activity.handler!=null && ForgetPassWordActivity.countdown > 0){
            activity.handler.postDelayed(this, 1000);
        }else{
            activity.tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity_17));
            activity.tvGetRepeat.setEnabled(true);
        }
    }

}
