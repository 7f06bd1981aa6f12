/*
 * Handles the local nickname-edit result. It first closes the loading dialog, then on success
 * toasts, forwards the received message to the caller and dismisses. On failure it toasts either
 * the replace_nick_repeat text (extra value 2) or the generic failure text.
 */
package com.cydero.m95xiu.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ReplaceNickLocalCallback implements ActionCallback {
    final ReplaceNickDialog dialog;

    ReplaceNickLocalCallback(ReplaceNickDialog dialog) {
        this.dialog = dialog;
    }

    public void onAction(boolean success, java.lang.String message, java.lang.Object extraObj) {
        // Runs before either branch, so the loading dialog opened by submitNick closes on failure
        // too.
        DialogUtil.dismissLoadingDialog();
        if (success) {
            ToastUtil.showToast(dialog.getContext(), LanguageUtil.getStringById(dialog.context,R.string.replace_nick_success));

            if (dialog.callback != null) {
                dialog.callback.onAction(true, message, null);
            }
            dialog.dismiss();
        } else {
            // When present, extraObj must be an Integer; null falls to the generic failure toast.
            if (extraObj != null && ((Integer) extraObj) == 2) {
                ToastUtil.showToast(dialog.getContext(),LanguageUtil.getStringById(dialog.context,R.string.replace_nick_repeat));
            } else {
                ToastUtil.showToast(dialog.getContext(),LanguageUtil.getStringById(dialog.context,R.string.replace_nick_faile));
            }
        }
    }
}
