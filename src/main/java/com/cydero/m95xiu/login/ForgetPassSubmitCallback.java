/*
 * Handles the reply to the password-reset submission from ForgetPassWordActivity. After closing
 * the loading dialog and logging the reply, a result of 1 shows a long success toast and finishes
 * the activity. Any other result shows the server's msg, or a local fallback when msg is empty.
 * When success is false nothing is shown, so the dismissed dialog is the only visible effect.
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

class ForgetPassSubmitCallback implements HttpCallback {
    final ForgetPassWordActivity activity;
    ForgetPassSubmitCallback(ForgetPassWordActivity activity){
        this.activity=activity;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject json = (JSONObject)jsonObj;
        handleSubmitResult( success,  json);
    }

    public void handleSubmitResult(boolean success, JSONObject json){
        DialogUtil.dismissLoadingDialog();
        // Needs a non-null json, because toString is called unconditionally.
        LogUtil.debug("flyer", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity__4) + json.toString());

        if(success){
            // optInt treats a missing or non-numeric result as 0, so such a reply takes the error
            // branch.
            if(json.optInt("result") == 1){
                ToastUtil.show(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity_11), Toast.LENGTH_LONG);
                activity.finish();
            }else {
                String msg = json.optString("msg");
                // optString returns "" when msg is absent, which selects the fallback string.
                if(msg == null || msg.equals("")){
                    ToastUtil.show(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_forgetpasswordactivity_12), Toast.LENGTH_LONG);
                }else{
                    ToastUtil.show(activity, msg, Toast.LENGTH_LONG);
                }
            }
        }

    }
}
