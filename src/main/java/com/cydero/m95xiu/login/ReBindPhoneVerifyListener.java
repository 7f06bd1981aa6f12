/*
 * Handles the server reply to verifying the current phone during a re-bind. After the loading
 * dialog is dismissed, a reply with result 1 clears the stored user's bound-phone flag, marks the
 * activity's result as RESULT_OK and opens BindPhoneActivity for a new number. Other replies, and
 * failed requests, show a toast.
 */
package com.cydero.m95xiu.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class ReBindPhoneVerifyListener implements HttpManager.HttpCallback {
    private final ReBindPhoneActivity activity;
    
    ReBindPhoneVerifyListener(ReBindPhoneActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onHttpListener(boolean isSuccess, Object dataObject) {
        handleResponse(isSuccess, (JSONObject)dataObject);
    }
    
    public void handleResponse(boolean isSuccess, JSONObject jsonObject){
        
        DialogUtil.dismissLoadingDialog();
        if (isSuccess) {
            Log.i("flyer", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity__5) + jsonObject.toString());
            int resultCode = jsonObject.optInt("result");
            if (resultCode == 1) {
                // The flag is changed on the shared user object held by AppPrefs, so later reads
                // of that object see the phone as unbound.
                AppPrefs.getInstance().getUser().setuIsBindPhone(false);
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity_8));
                // setResult runs before BindPhoneActivity starts, so RESULT_OK is what this
                // activity returns whenever it finishes. Request code 100 tags the
                // BindPhoneActivity result.
                activity.setResult(Activity.RESULT_OK);
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                activity.startActivityForResult(intent, 100);
            } else {
                String msg = jsonObject.optString("msg",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_rebindphoneactivity_9));
                ToastUtil.showToast(activity, msg);
            }
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
    }
}
