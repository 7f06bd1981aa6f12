/*
 * Completes phone sign-up from the server's registration reply. A reply with result 1 loads the
 * user from the JSON into AppPrefs as a phone-registered login and attaches the password the
 * activity passed in. It then saves, flags as logged in, restores and caches the user before
 * finishing the activity. Other replies show the server's msg or a default toast, and a failed
 * request only dismisses the loading dialog.
 */
package com.cydero.m95xiu.login;

import android.util.Log;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpPhoneRegisterListener implements HttpManager.HttpCallback {
    
    private final SignUpByPhoneActivity activity;
    /**
     * Password entered in the sign-up form, written to the stored user after a successful reply.
     */
    private final String password;
    
    SignUpPhoneRegisterListener(SignUpByPhoneActivity activity, String password){
        this.activity = activity;
        this.password = password;
    }
    
    @Override
    public void onHttpListener(boolean isSuccess, Object dataObject) {
        handleResponse(isSuccess, (JSONObject)dataObject);
    }
    
    public void handleResponse(boolean isSuccess, JSONObject jsonObject){
        DialogUtil.dismissLoadingDialog();
        
        Log.v("flyer", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity__2) + jsonObject.toString());
        if (isSuccess) {
            int resultCode = jsonObject.optInt("result");
            if (resultCode == 1) {
                try {
                    AppPrefs.getInstance().updateUser(AppPrefs.LoginType.pt_phoneReg, jsonObject);
                } catch (JSONException e) {
                    // A JSONException while parsing the user is only printed, and the steps below
                    // still run on whatever user AppPrefs holds.
                    e.printStackTrace();
                }
                // The password is set after updateUser and before saveUser, so it is on the user
                // object that saveUser then persists.
                AppPrefs.getInstance().getUser().setuPassword(password);
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity_13));
                
                AppPrefs.getInstance().saveUser();
                AppPrefs.getInstance().setLogin(true);
                AppPrefs.getInstance().restoreUser(activity);
                AppPrefs.cacheUserToDb(activity, true);
                
                activity.finish();
            } else {
                String msg = jsonObject.optString("msg");
                if (msg == null || msg.equals("")) {
                    ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity_14), Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showToast(activity, msg, Toast.LENGTH_LONG);
                }
            }
        }
    }
}
