/*
 * Reports the outcome of a follow or unfollow request on UserActivityV2. It closes the loading
 * dialog, then picks one of four toasts from the two flags. On the two outcomes that change state,
 * it also swaps attendText's top icon and label.
 */
package com.cydero.m95xiu.login;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.AttenListener;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class AttendResultCallback implements AttenListener {

    final UserActivityV2 activity;

    AttendResultCallback(UserActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAttendChanged(boolean isSucc, boolean isAttended) {
        DialogUtil.dismissLoadingDialog();
        // A true first flag picks the follow messages and a false one the unfollow messages.
        // Within each branch, a true second flag updates the button and a false one only shows a
        // failure toast.
        if (isSucc) {
            if (isAttended) {
                ToastUtil.showToast(activity.context, LanguageUtil.getStringById(activity, R.string.user_attend_success));
                activity.attendText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_document_attend_success, 0, 0);
                activity.attendText.setText(LanguageUtil.getStringById(activity, R.string.user_has_attended));
            } else {
                ToastUtil.showToast(activity.context, LanguageUtil.getStringById(activity, R.string.user_attend_faile));
            }
        } else {
            if (isAttended) {
                ToastUtil.showToast(activity.context, LanguageUtil.getStringById(activity, R.string.user_cancle_attend_success));
                activity.attendText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_attend_normal, 0, 0);
                activity.attendText.setText(LanguageUtil.getStringById(activity, R.string.user_attend));
            } else {
                ToastUtil.showToast(activity.context, LanguageUtil.getStringById(activity, R.string.user_cancle_attend_faile));
            }
        }
    }
}
