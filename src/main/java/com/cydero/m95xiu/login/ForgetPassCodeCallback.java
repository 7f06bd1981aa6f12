/*
 * Handles the reply to a verification-code request from ForgetPassWordActivity. The cast JSON goes
 * to handleCodeResult, which closes the loading dialog, logs the reply and reports the outcome:
 * server replies use long toasts and a transport failure uses ToastUtil's default. On a result of
 * 1 it disables tvGetRepeat and calls updateCountdown(true), and ForgetPassCountdown enables
 * tvGetRepeat again when its count ends.
 */
package com.cydero.m95xiu.login;

import android.widget.Toast;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class ForgetPassCodeCallback implements HttpCallback {
    final ForgetPassWordActivity activity;
    ForgetPassCodeCallback(ForgetPassWordActivity activity){
        this.activity=activity;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject json = (JSONObject)jsonObj;
        handleCodeResult( success,  json);
    }

    public void handleCodeResult(boolean success, JSONObject json){
        DialogUtil.dismissLoadingDialog();
        // Requires a non-null json, because toString is called before the success check.
        LogUtil.debug("flyer", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity__5) + json.toString());

        if (success) {
            // optInt returns 0 for a missing or non-numeric result, which sends the reply to the
            // error branch.
            if(json.optInt("result") == 1){
                ToastUtil.show(activity,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity__6), Toast.LENGTH_LONG);
                activity.tvGetRepeat.setEnabled(false);
                activity.updateCountdown(true);
            }else{
                // optString gives "" for a missing key, so the empty check selects the local
                // fallback text in that case.
                String msg = json.optString("msg");
                if(msg == null || msg.equals("")){
                    ToastUtil.show(activity,
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity_15), Toast.LENGTH_LONG);
                }else {
                    ToastUtil.show(activity, msg, Toast.LENGTH_LONG);
                }
            }
        }else{
            ToastUtil.show(activity, R.string.unknow_err);
        }

    }
}
