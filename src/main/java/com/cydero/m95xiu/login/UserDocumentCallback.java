/*
 * Handles the profile-document reply for UserActivityV2. A result of 1 builds a UserDocumentBean
 * and then runs the screen's view setup. A failed request, a null body or any other result shows
 * an error toast and closes the screen.
 */
package com.cydero.m95xiu.login;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.UserDocumentBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class UserDocumentCallback implements HttpCallback {

    final UserActivityV2 activity;

    UserDocumentCallback(UserActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean isSuccess, Object orgResponse) {
        handleDocumentResult(isSuccess, (JSONObject) orgResponse);
    }


    public void handleDocumentResult(boolean isSuccess, JSONObject jo) {

        // The log line handles a null body explicitly, so it runs before the null check without
        // throwing.
        Log.i("result", LanguageUtil.getStringById(LokApp
                .getInstance()
                .getApplicationContext(),R.string.m95xiu_login_useractivityv2_01)
                + (jo == null ? "null" : jo.toString()));
        if (isSuccess && jo != null) {
            int result = jo.optInt("result");
            if (result == 1) {
                // The document is stored before findViews, bindUserData and setClickListeners run,
                // in that order, on the activity.
                activity.userDocument = new UserDocumentBean(jo);
                activity.findViews();
                activity.bindUserData();
                activity.setClickListeners();
            } else {
                ToastUtil.showToast(activity, R.string.unknow_err);
                activity.finish();
            }
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
            activity.finish();
        }
    }
}
