/*
 * Handles the paid nickname-change result. Success toasts, tells the dialog's caller and dismisses
 * the dialog. A failure with extra value 2 shows the replace_nick_repeat toast, and any other
 * failure shows the generic failure toast, leaving the dialog open.
 */
package com.cydero.m95xiu.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ReplaceNickLiveCallback implements ActionCallback {
    final ReplaceNickDialog dialog;

    ReplaceNickLiveCallback(ReplaceNickDialog dialog) {
        this.dialog = dialog;
    }

    public void onAction(boolean success, java.lang.String message, java.lang.Object extraObj) {
        if (success) {

            ToastUtil.showToast(dialog.getContext(),LanguageUtil.getStringById(dialog.context,R.string.replace_nick_success));
            if (dialog.callback != null) {
                // Forwards an empty message, whereas the local path passes on the message it
                // received.
                dialog.callback.onAction(true, "", null);
            }
            dialog.dismiss();

        } else if (extraObj != null && ((Integer) extraObj) == 2) {
            ToastUtil.showToast(dialog.getContext(),LanguageUtil.getStringById(dialog.context,R.string.replace_nick_repeat));
        } else {
            ToastUtil.showToast(dialog.getContext(),LanguageUtil.getStringById(dialog.context,R.string.replace_nick_faile));
        }
    }
}
