/*
 * Handles the server reply to the phone-binding submission from BindPhoneActivity. On a result of
 * 1 it writes the activity's phone onto the cached user from AppPrefs, marks that user as
 * phone-bound, toasts success and finishes the activity with RESULT_OK. Any other reply shows a
 * toast and leaves the activity open.
 */
package com.cydero.m95xiu.login;

import android.app.Activity;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class BindPhoneSubmitCallback  implements HttpCallback {
    final BindPhoneActivity activity;
    BindPhoneSubmitCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject json = (JSONObject) jsonObj;
        handleBindResult( success,  json);
    }

    public void handleBindResult(boolean success,JSONObject json){
        DialogUtil.dismissLoadingDialog();
        if (success) {
            // optInt gives 0 for a missing or non-numeric result, which counts as failure.
            if(json.optInt("result")==1){
                // Reads activity.phone at reply time, so that field must still hold the number
                // that was submitted.
                AppPrefs.getInstance().getUser().setuPhone(activity.phone);
                AppPrefs.getInstance().getUser().setuIsBindPhone(true);
                ToastUtil.show(activity,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_bindphoneactivity_13));
                // The result must be set before finish() so the calling activity receives
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }else{
                // Shows the server's msg, or the local fallback when the key is absent.
                ToastUtil.show(activity, json.optString("msg",
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_bindphoneactivity_14)));
            }
        }else{
            ToastUtil.show(activity, R.string.unknow_err);
        }
    }
}
