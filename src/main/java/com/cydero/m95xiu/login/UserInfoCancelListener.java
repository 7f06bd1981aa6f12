/*
 * Finishes UserInfoActivity when its unsaved-changes dialog is cancelled, so the pending edits are
 * discarded.
 */
package com.cydero.m95xiu.login;

import android.content.DialogInterface;

class UserInfoCancelListener implements DialogInterface.OnCancelListener {

    final UserInfoActivity activity;

    UserInfoCancelListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
