/*
 * HTTP callback for a nickname change. On result code 1 it writes the new nickname to the saved
 * user, updates the user's dynamic nickname, persists the user and then reports success. Code 2
 * and any other code each report failure with a different localized message. A failed request or
 * missing JSON also reports failure, with a null code. The optional ActionCallback receives the
 * success flag, the message and the code.
 */
package com.cydero.m95xiu.util;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;

import org.json.JSONObject;

final class NickNameUpdateListener implements HttpCallback {

    final String nickName;

    final ActionCallback callback;

    NickNameUpdateListener(String nickName, ActionCallback callback) {
        this.nickName = nickName;
        this.callback = callback;
    }

    @Override
	public void onHttpListener(boolean isSuccess, Object data) {
        handleResult(isSuccess, (JSONObject) data);
    }
    
    public void handleResult(boolean isSuccess, JSONObject json) {
        LogUtil.debug("ffff", "nick_name_ state-->"
                + (json == null ? "null" : json.toString()));
        if (isSuccess && json != null) {
            // A missing result field reads as 0 and so falls to the generic failure branch.
            int code = json.optInt("result", 0);
            if (code == 1) {
                // The saved user is updated and persisted before the callback runs, so the
                // callback sees the new nickname already stored.
                AppPrefs.getInstance().getUser()
                        .setuNickName(nickName);
                AppPrefs.getInstance().getUser()
                        .updateMyDynamicNickName();
                AppPrefs.getInstance().saveUser();
                if (callback != null)
                    callback.onAction(
                            true,
                            LanguageUtil.getStringById(
                                    LokApp.getInstance().getApplicationContext(),
                                    R.string.m95xiu_util_appuser_3), code);
            } else if (code == 2) {
                if (callback != null)
                    callback.onAction(
                            false,
                            LanguageUtil.getStringById(
                                    LokApp.getInstance().getApplicationContext(),
                                    R.string.m95xiu_util_appuser_06), code);
            } else {
                if (callback != null)
                    callback.onAction(
                            false,
                            LanguageUtil.getStringById(
                                    LokApp.getInstance().getApplicationContext(),
                                    R.string.m95xiu_util_appuser_4), code);
            }
        } else {
            // No server code exists on this path, so the callback receives null as the code.
            if (callback != null)
                callback.onAction(
                        false,
                        LanguageUtil.getStringById(
                                LokApp.getInstance().getApplicationContext(),
                                R.string.m95xiu_util_appuser_07), null);
        }
    }
}
