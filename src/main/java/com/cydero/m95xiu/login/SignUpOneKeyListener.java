/*
 * Fills the sign-up account field with a temporary user id issued by the server. On a successful
 * request, the temp_user_id value is stored on the shared AppPrefs user and copied into the
 * activity's account input, with the cursor moved to the end. A failed request only dismisses the
 * loading dialog.
 */
package com.cydero.m95xiu.login;

import android.widget.EditText;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;

import org.json.JSONObject;

class SignUpOneKeyListener implements HttpManager.HttpCallback {
    
    private final SignUpOneKeyActivity activity;
    
    SignUpOneKeyListener(SignUpOneKeyActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onHttpListener(boolean isSuccess, Object dataObject) {
        handleResponse(isSuccess, (JSONObject)dataObject);
    }
    
    public void handleResponse(boolean isSuccess, JSONObject jsonObject){
        
        DialogUtil.dismissLoadingDialog();
        if (isSuccess) {
            AppPrefs.getInstance().getUser().setuTempName(jsonObject.optString("temp_user_id"));
            if (AppPrefs.getInstance().getUser().getuTempName() != null) {
                EditText editText = activity.accountInput.getEditText();
                editText.setText(AppPrefs.getInstance().getUser().getuTempName() + "");
                editText.setSelection(editText.length());
            }
        }
    }
}
