/*
 * Handles the server reply to a phone-binding verification-code request from BindPhoneActivity.
 * The raw HTTP result is cast to JSONObject and passed to handleCodeResult, which logs it, closes
 * the loading dialog and reports the outcome by toast. On a result of 1 it also disables the
 * get-code button and calls the activity's updateCountdown(true).
 */
package com.cydero.m95xiu.login;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class BindPhoneCodeCallback implements HttpCallback {
    final BindPhoneActivity activity;
    BindPhoneCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject json = (JSONObject)jsonObj;
        handleCodeResult(success,json);
    }

    public void handleCodeResult(boolean success, JSONObject json){
        // Requires a non-null json, because toString is called before any check.
        Log.i("result", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_bindphoneactivity__1) + json.toString());

        DialogUtil.dismissLoadingDialog();

        if (success) {
            // optInt yields 0 when "result" is absent or not numeric, so a missing field takes the
            // failure branch.
            if (json.optInt("result") == 1) {
                ToastUtil.show(activity,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_bindphoneactivity__2));
                // BindPhoneCountdown sets this button enabled again when its count runs out.
                activity.getCodeButton.setEnabled(false);
                activity.updateCountdown(true);
            }else{
                // The server's msg is shown when the reply has one; when the key is absent the
                // local fallback string is used.
                ToastUtil.show(activity, json.optString("msg",
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_bindphoneactivity_9)));
            }
        }else{
            ToastUtil.show(activity, R.string.unknow_err);
        }
    }
}
