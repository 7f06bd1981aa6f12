/*
 * Handles the server reply to a request for a re-bind verification code on ReBindPhoneActivity.
 * The loading dialog is dismissed first. A reply with result 1 starts the countdown, while any
 * other reply or a failed request is shown as a toast.
 */
package com.cydero.m95xiu.login;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class ReBindPhoneCodeListener implements HttpManager.HttpCallback {
    
    private final ReBindPhoneActivity activity;
    
    ReBindPhoneCodeListener(ReBindPhoneActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onHttpListener(boolean isSuccess, Object dataObject) {
        // A dataObject that is not a JSONObject makes this cast throw ClassCastException.
        handleResponse(isSuccess, (JSONObject)dataObject);
    }
    
    public void handleResponse(boolean isSuccess, JSONObject jsonObject){
        DialogUtil.dismissLoadingDialog();
        if (isSuccess) {
            Log.v("ql",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity__2) +jsonObject.toString());
            int resultCode = jsonObject.optInt("result");
            if (resultCode == 1) {
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity__3));
                // tvGetCheck is disabled here and enabled again by ReBindPhoneCountdown when the
                // count reaches zero, which blocks repeat code requests in the meantime.
                activity.tvGetCheck.setEnabled(false);
                activity.updateCountdown(true);
            }else{
                // The localised default text is used only when the reply has no msg.
                String msg = jsonObject.optString("msg",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity_5));
                ToastUtil.showToast(activity, msg);
            }
        }else{
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
    }
}
