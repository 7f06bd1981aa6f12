/*
 * Handler that finishes the set-password flow for messages from SetPassCallback. It dismisses the
 * loading dialog for every message. Then what 1 toasts the success string and finishes
 * AccountSetPassActivity, and any other what toasts msg.obj.
 */
package com.cydero.m95xiu.login;

import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class SetPassHandler extends Handler {
    final AccountSetPassActivity activity;
    SetPassHandler(AccountSetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtil.dismissLoadingDialog();

        switch (msg.what) {
            default:
                // Any message other than 1 needs a non-null obj, since toString is called on it;
                // each what-0 message built in SetPassCallback carries a string.
                ToastUtil.show(activity, msg.obj.toString(), 0);
                break;
            case 1:
                ToastUtil.show(
                        activity,
                        LanguageUtil
                                .getStringById(
                                        LokApp.getInstance()
                                                .getApplicationContext(),
                                        R.string.m95xiu_login_accountsetpassactivity_1),
                        0);
                activity.finish();
                break;
        }
    }
}
