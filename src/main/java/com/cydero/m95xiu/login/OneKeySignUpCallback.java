/*
 * Handles the server reply to a one-key sign-up from SignUpOneKeyActivity. On result 1 it stores
 * the new account and session in AppPrefs and the local user database, then registers it in the
 * account list. It opens the live room if an anchor message was passed in, and closes the sign-up
 * screen. Other results and transport failures only close the loading dialog and show a toast.
 */
package com.cydero.m95xiu.login;

import android.app.Activity;
import android.os.Bundle;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.MyAccountsActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OneKeySignUpCallback implements HttpCallback {

    final SignUpOneKeyActivity activity;
    final String password;

    OneKeySignUpCallback(SignUpOneKeyActivity activity, String password) {
        this.activity = activity;
        this.password = password;

    }

    @Override
    public void onHttpListener(boolean isSuccess, Object orgResponse) {
        // The response object is cast unchecked, so a non-JSONObject reply throws a
        // ClassCastException here.
        handleSignUpResult(isSuccess, (JSONObject) orgResponse);

    }


    public void handleSignUpResult(boolean isSuccess, JSONObject jo) {
        DialogUtil.dismissLoadingDialog();

        // The loading dialog is closed before the branch, so it goes away on every outcome.
        if (isSuccess) {

            LogUtil.log("ql", "一键注册------->" + jo.toString());
            int result = jo.optInt("result");
            if (result == 1) {
                try {
                    // A JSONException is only printed, and the steps below still run on whatever
                    // user state updateUser left.
                    AppPrefs.getInstance().updateUser(AppPrefs.LoginType.pt_oneKeyReg, jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The password given to the constructor is put on the user before saveUser, so the
                // saved record holds it.
                AppPrefs.getInstance().getUser().setuPassword(password);
                AppPrefs.getInstance().saveUser();
                AppPrefs.getInstance().saveSessionInfo();
                AppPrefs.getInstance().setLogin(true);
                AppPrefs.getInstance().restoreUser(activity);
                AppPrefs.cacheUserToDb(activity, true);
                ToastUtil.showToast(activity, "登录成功");
                // RESULT_OK is set before finish so the caller sees the sign-up as done.
                activity.setResult(Activity.RESULT_OK);
                MyAccountsActivity.loadAccounts();
                MyAccountsActivity.addCurrentUser(false);
                // The anchor message is forwarded only when it is non-null and non-empty, under
                // the "anchor_msg" key.
                if (activity.anchorMsg != null && !activity.anchorMsg.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("anchor_msg", activity.anchorMsg);
                    ToastUtil.openActivity(activity, LiveRoomActivity.class, bundle);
                }
                activity.finish();

            } else if (result == 2) {
                ToastUtil.showToast(activity, "该账号已注册");
            } else {
                // Any other result shows the server's "msg" field, or an empty toast when that
                // field is absent.
                ToastUtil.showToast(activity, jo.optString("msg", ""));
            }

        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
    }
}
