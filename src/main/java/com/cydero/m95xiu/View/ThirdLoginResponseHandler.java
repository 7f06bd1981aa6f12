/*
 * Handles the server reply to a third-party login. When the transport succeeds and result is 1, it
 * rebuilds the stored user from the reply as a third-party login, saves the user and session,
 * marks the app logged in, and caches the user and counts. It may then open LiveRoomActivity with
 * the pending anchor message and resets the login view. Other outcomes show a failure toast
 * followed by the server's msg.
 */
package com.cydero.m95xiu.View;

import android.os.Bundle;
import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.AppPrefs.LoginType;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginResponseHandler implements HttpManager.HttpCallback {
    final MineLoginView loginView;

    ThirdLoginResponseHandler(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onHttpListener(boolean code, Object object) {
        JSONObject result = (JSONObject) object;
        handleThirdLoginResult(code,result);
    }

    public void handleThirdLoginResult(boolean code, JSONObject result) {
        // Closed before branching, so every outcome ends the loading dialog.
        DialogUtil.dismissLoadingDialog();
        if (code) {
            Log.v("ql","第三方登录返回信息："+result.toString());
            // optInt returns 0 when result is absent, so a missing field takes the failure branch.
            if (result.optInt("result")==1) {
                try {
                    AppPrefs.getInstance().updateUser(LoginType.pt_thirdLogin, result);
                    AppPrefs.getInstance().saveUser();
                    AppPrefs.getInstance().saveSessionInfo();
                    AppPrefs.getInstance().setLogin(true);
                    AppPrefs.getInstance().restoreUser(loginView.context);
                    AppPrefs.cacheUserToDb(loginView.context, false);

                    // Counts are applied here after the user is cached, whereas the password login
                    // applies them before saving.
                    AppPrefs.setCounts(result);

                    ToastUtil.showToast(loginView.context, "登录成功", 0);
                    if (loginView.anchorMessage!=null&&!loginView.anchorMessage.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("anchor_msg",loginView.anchorMessage);
                        ToastUtil.startActivity(loginView.context,LiveRoomActivity.class,bundle);
                    }
                    // Passes true on this path, while the password login passes false.
                    loginView.resetAccountState(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // optString with an empty default leaves no suffix when msg is absent.
                ToastUtil.showToast(loginView.context, "登录失败"+result.optString("msg",""), 0);
            }
        } else {
            ToastUtil.showToast(loginView.context, "账号信息同步失败"+result.optString("msg",""), 0);
        }
    }
}
