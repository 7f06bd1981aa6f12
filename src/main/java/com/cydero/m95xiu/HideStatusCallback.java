/*
 * Applies the server's answer to a request that turns the user's hide status on or off. On code 1
 * it stores 1 or 0 in the cached user according to the enable flag, saves the user, swaps the
 * toggle image and shows a success toast. Any other code shows the reply's data text, or a default
 * failure message when that text is absent.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class HideStatusCallback implements HttpCallback {
    final SettingActivity activity;
    /**
     * This is the state that was requested, and the reply only says whether that change succeeded.
     */
    final boolean enable;

    HideStatusCallback(SettingActivity context, boolean enable) {
        this.activity = context;
        this.enable = enable;
    }

    @Override
    public void onHttpListener(boolean result, Object jsonData) {
        handleHideStatus(result, (JSONObject) jsonData);
    }

    public void handleHideStatus(boolean result, JSONObject jsonData) {
        LogUtil.debug("setting", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_settingactivity__1) + jsonData.toString());
        if (jsonData != null && jsonData.optInt("code") == 1) {
            if (enable) {
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(activity, R.string.setting_set_hide_success));
                AppPrefs.getInstance().getUser().setHideStatus(1);
                if (activity.hideButton != null) {
                    activity.hideButton.setImageResource(R.drawable.on);
                }
            } else {
                AppPrefs.getInstance().getUser().setHideStatus(0);
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(activity, R.string.setting_cancle_hide_success));
                if (activity.hideButton != null) {
                    activity.hideButton.setImageResource(R.drawable.off);
                }
            }
            // Persists the changed hide status so it outlasts the in-memory user object.
            AppPrefs.getInstance().saveUser();
        } else {
            // optString falls back to the localized failure text when the reply has no data field.
            ToastUtil.showToast(activity, jsonData.optString("data",
                    LanguageUtil.getStringById(activity, R.string.setting_set_hide_fail)));
        }
    }
}
