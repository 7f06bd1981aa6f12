/*
 * Unsaved-changes dialog for UserInfoActivity: after the base dialog's own handling, its cancel
 * button finishes the activity and discards the edits, while its OK button submits them through
 * submitUserInfo.
 */
package com.cydero.m95xiu.login;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class UserInfoSaveDialog extends AppNormalDialog {

    final UserInfoActivity activity;

    UserInfoSaveDialog(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        activity.finish();
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        activity.submitUserInfo();
    }
}
