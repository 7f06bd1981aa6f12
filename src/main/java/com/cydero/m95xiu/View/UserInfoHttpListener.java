/*
 * Handles the /user/getuser.php reply for PersonalInfoDialog. On success it stores "temp_user_id"
 * as the user's temp name and writes that value into the account field; on failure it leaves both
 * untouched.
 */
package com.cydero.m95xiu.View;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.util.AppPrefs;

import org.json.JSONObject;

class UserInfoHttpListener implements HttpManager.HttpCallback {
    final PersonalInfoDialog dialog;

    UserInfoHttpListener(PersonalInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onHttpListener(boolean success, Object object) {
        // The untyped reply is cast to JSONObject before handling.
        onUserInfoResult(success, (JSONObject) object);
    }

    //获取到用户信息
    public void onUserInfoResult(boolean success, JSONObject result) {

        if (success) {
            // Called with one argument, optString gives "" rather than null when the key is
            // missing.
            AppPrefs.getInstance().getUser().setuTempName(result.optString("temp_user_id"));
            if (AppPrefs.getInstance().getUser().getuTempName() != null)
                dialog.accountInput.setText("" + AppPrefs.getInstance().getUser().getuTempName());
        }

    }
}
