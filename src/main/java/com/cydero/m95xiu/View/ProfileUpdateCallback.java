/*
 * The last step of a PersonalInfoDialog submit. On success it toasts, passes the saved account,
 * nickname and session id to the dialog's PayUpdateListener if one is set, and dismisses the
 * dialog. On failure it toasts the given message and leaves the dialog open for another try.
 */
package com.cydero.m95xiu.View;

import com.cj.xinhai.show.pay.params.PayParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ProfileUpdateCallback implements ActionResultListener {
    final PersonalInfoDialog dialog;

    ProfileUpdateCallback(PersonalInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void onResult(boolean success, String result) {
        if(success) {
            ToastUtil.showToast(dialog.context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_persionaldialog_2));

            if (dialog.listener != null) {
                PayParams params = new PayParams();
                // Read from AppPrefs, which AlterInfoHttpListener updates from the reply before it
                // reports success.
                params.setAccount(AppPrefs.getInstance().getUser().getuName());
                params.setNickName(AppPrefs.getInstance().getUser().getuNickName());
                params.setSession_id(AppPrefs.getInstance().getUser().getuSessionId());
                dialog.listener.onUpdateListener(success, "", params);
            }
            dialog. dismiss();
        }else{
            // result is either the server's msg text or the localized network-failure string.
            ToastUtil.showToast(dialog. context, result);
        }
    }
}
