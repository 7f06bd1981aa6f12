/*
 * Handles the reply to a request for a sign-up SMS code in SignUpByPhoneActivity. The loading
 * dialog is dismissed and the reply is logged. A reply with result 1 shows a long toast, disables
 * tvGetRepeat and starts the activity's countdown. Any other reply shows the server's msg, or a
 * localised fallback when msg is empty.
 */
package com.cydero.m95xiu.login;

import android.util.Log;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class SignUpPhoneCodeListener implements HttpManager.HttpCallback {

    private final SignUpByPhoneActivity activity;

    SignUpPhoneCodeListener(SignUpByPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean isSuccess, Object dataObject) {
        handleResponse(isSuccess, (JSONObject)dataObject);
    }

    public void handleResponse(boolean isSuccess, JSONObject jsonObject){

        DialogUtil.dismissLoadingDialog();
        Log.i("result", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity__3) + jsonObject.toString());
        if (isSuccess) {

            int resultCode = jsonObject.optInt("result");
            if (resultCode == 1) {
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity__4), Toast.LENGTH_LONG);

                // tvGetRepeat stays disabled until SignUpPhoneCountdown reaches zero and enables
                // it again, so no second code request can be sent while counting.
                activity.tvGetRepeat.setEnabled(false);
                activity.updateCountdown(true);
            } else {
                String msg = jsonObject.optString("msg");
                // optString without a fallback yields an empty string for a missing msg, so the
                // empty check is what selects the default text.
                if (msg == null || msg.equals("")) {
                    ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity_17), Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showToast(activity, msg, Toast.LENGTH_LONG);
                }
            }

        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }

    }
}
