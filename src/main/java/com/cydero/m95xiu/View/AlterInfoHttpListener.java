/*
 * Handles the reply to the profile-change request that PersonalInfoDialog sends. It closes the
 * loading dialog, stores the returned user record when the server accepts, and reports the outcome
 * to the given ActionResultListener.
 */
package com.cydero.m95xiu.View;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AlterInfoHttpListener implements HttpManager.HttpCallback {
    final PersonalInfoDialog dialog;
    final ActionResultListener callback;

    AlterInfoHttpListener(PersonalInfoDialog dialog, ActionResultListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onHttpListener(boolean success, Object object) {
        // The HTTP layer hands over an untyped object, which is cast to JSONObject before the real
        // handling runs.
        onAlterInfoResult(success, (JSONObject) object);
    }

    //修改用户资料的结果
    public void onAlterInfoResult(boolean success, JSONObject result) {
        LogUtil.log("persional", "mofify_result---->" + result.toString());
        DialogUtil.dismissLoadingDialog();

        if (success) {
            // A reply counts as accepted only when "result" is 1. A missing field defaults to 0
            // and takes the rejection branch.
            if (result.optInt("result", 0) == 1) {
                try {
                    // On acceptance the "msg" object holds the user data, which is merged into the
                    // saved user under pt_oneKeyReg and written out. A JSONException only skips
                    // storage, and success is still reported.
                    AppPrefs.getInstance().updateUser(AppPrefs.LoginType.pt_oneKeyReg, result.optJSONObject("msg"));
                    AppPrefs.getInstance().saveUser();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null)
                    callback.onResult(true, "");

            } else {
                // The server's "msg" text, or "" when it is absent, becomes the failure message
                // shown by the callback.
                if (callback != null)
                    callback.onResult(false, result.optString("msg", ""));
            }
        } else {
            // On transport failure there is no server text, so a localized resource string is sent
            // instead.
            if (callback != null)
                callback.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_persionaldialog_6));

        }

    }


}
