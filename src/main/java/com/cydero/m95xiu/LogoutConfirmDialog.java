/*
 * A confirmation dialog for logging out. On OK it clears the login flag and the stored session,
 * refreshes the settings screen, opens the login screen with a "mine" extra, and finishes the
 * settings activity.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 注销登录的对话框
 */
class LogoutConfirmDialog extends AppNormalDialog {
    final SettingActivity activity;

    LogoutConfirmDialog(SettingActivity context, Context theme) {
        super(theme);
        this.activity = context;
    }

    @Override
    public void onOkClick(View v) {
        AppPrefs.getInstance().setLogin(false);
        AppPrefs.getInstance().logout(activity);
        // 更新UI
        activity.refreshState();
        Bundle bundle = new Bundle();
        bundle.putString("mine", "mine");
        ToastUtil.launchActivity(activity, LoginActivity.class, bundle);
        activity.finish();
        // The superclass click handling runs only after all the logout steps above.
        super.onOkClick(v);
    }
}
