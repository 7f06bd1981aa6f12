/*
 * Turns the reply to a set-password request into messages for AccountSetPassActivity's handler:
 * what 1 when the result is 1, and otherwise what 0 with an error text as obj. Transport failures,
 * missing fields and parse errors all become what 0 carrying the unknow_err string, and each of
 * them is logged.
 */
package com.cydero.m95xiu.login;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class SetPassCallback implements HttpCallback {
    final AccountSetPassActivity activity;
    SetPassCallback(AccountSetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject jsonObject = (JSONObject) jsonObj;

        handleSetPassResult(success,jsonObject);
    }

    public void handleSetPassResult(boolean success,JSONObject jsonObject){
        if (success) {
            try {
                // getInt throws when result is missing or not numeric; the catch converts that
                // into the generic error message.
                if (jsonObject.getInt("result") == 1) {
                    activity.handler.sendMessage(activity.handler
                            .obtainMessage(1));
                } else {
                    // The server's msg becomes obj, which the handler shows for any what other
                    // than 1.
                    activity.handler.sendMessage(activity.handler
                            .obtainMessage(0,jsonObject.getString("msg")));
                }
            } catch (Exception e) {
                activity.handler.sendMessage(activity.handler.obtainMessage(0,
                        activity.getString(R.string.unknow_err)));
                LogUtil.error("Exception", "SZMMException: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            LogUtil.error("Exception", "SZMMException: false");
            activity.handler.sendMessage(activity.handler.obtainMessage(0,
                    activity.getString(R.string.unknow_err)));
        }
    }
}
