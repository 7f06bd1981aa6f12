/*
 * Handles the server reply to an account-and-password login from MineLoginView. When the transport
 * succeeds and result is 1, it stores the user, the password given to the constructor, the counts
 * and the session, then marks the app logged in and caches the user. It may then open
 * LiveRoomActivity with the pending anchor message before resetting the login view. Result -1
 * shows the error tips and the clear buttons of any non-empty fields, and JSON errors are logged
 * and swallowed.
 */
package com.cydero.m95xiu.View;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.AppPrefs.LoginType;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class LoginResponseHandler implements HttpManager.HttpCallback{
    final MineLoginView loginView;
    final String password;

    LoginResponseHandler(MineLoginView loginView, String password) {
        this.loginView = loginView;
        this.password = password;
    }

    @Override
    public void onHttpListener(boolean code, Object object) {
        handleLoginResult(code, (JSONObject)object);
    }

    public void handleLoginResult(boolean code, JSONObject object) {
        // Closed first, so the dialog goes away on every outcome, including failures and
        // exceptions caught below.
        DialogUtil.dismissLoadingDialog();
        if (code) {
            try {
                Log.v("ql","登录返回结果:"+object.toString());
                // getInt throws JSONException if result is missing or not a number; the catch then
                // logs it and no toast is shown.
                int result = object.getInt("result");
                if (result == 1) {
                    LogUtil.info("ffff", "login-->" + object.toString());
                    // The user is rebuilt from the reply, then given the typed password, and only
                    // then saved. Calling saveUser before setuPassword would persist the user
                    // without it.
                    AppPrefs.getInstance().updateUser(LoginType.pt_normalLogin, object);
                    AppPrefs.getInstance().getUser().setuPassword(password);
                    AppPrefs.setCounts(object);
                    AppPrefs.getInstance().saveUser();
                    AppPrefs.getInstance().saveSessionInfo();
                    AppPrefs.getInstance().setLogin(true);
                    AppPrefs.getInstance().restoreUser(loginView.context);
                    AppPrefs.cacheUserToDb(loginView.context, false);
                    ToastUtil.showToast(loginView.context, "登录成功", 0);
                    // A non-empty anchorMessage is forwarded under the bundle key anchor_msg,
                    // after the tips text is hidden.
                    if (loginView.anchorMessage!=null&&!loginView.anchorMessage.equals("")) {
                        loginView.tipsText.setVisibility(View.INVISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putString("anchor_msg",loginView.anchorMessage);
                        ToastUtil.startActivity(loginView.context,LiveRoomActivity.class,bundle);
                    }
                    // Passes false here, while the third-party handler passes true;
                    // resetAccountState decides what the flag changes.
                    loginView.resetAccountState(false);
                } else if (result == -1) {
                    ToastUtil.showToast(loginView.context, "账号或密码错误");
                    loginView.tipsText.setVisibility(View.VISIBLE);
                    // Each clear icon is shown only if its field still holds text.
                    if (loginView.accountEdit.getEditText().getText().toString().length() > 0)
                        loginView.accountEdit.getIvClean().setVisibility(View.VISIBLE);
                    if (loginView.passwordEdit.getEditText().getText().toString().length() > 0)
                        loginView.passwordEdit.getIvClean().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtil.error("Exception","LoginException: "+e.getMessage() );
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(loginView.context, "通信失败，请稍候重试", 0);
        }
    }
}
