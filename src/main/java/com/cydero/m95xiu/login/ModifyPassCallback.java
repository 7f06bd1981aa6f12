/*
 * Handles the reply to a password change from AccountModifyPassActivity and reports the outcome to
 * the activity's handler as a message: what 1 for success, or what 0 with an error text in obj. On
 * success it first writes the new password, captured when the callback was built, to the local
 * user record through UserDao. Fields are read with getInt and getString, so a missing field lands
 * in the catch branch with the generic error.
 */
package com.cydero.m95xiu.login;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.db.dao.UserDao;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class ModifyPassCallback implements HttpCallback {
    final AccountModifyPassActivity activity;
    final String password;
    ModifyPassCallback(AccountModifyPassActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject result = (JSONObject) jsonObj;

        handleModifyResult(success, result);
    }

    public void handleModifyResult(boolean success, JSONObject result){
        // Requires a non-null result, because toString runs before the success check.
        Log.i("dev", "password resc " + result.toString());
        if (success) {
            try {
                // getInt throws JSONException when result is missing or not numeric, and the catch
                // below turns that into the unknow_err message.
                if (result.getInt("result") == 1) {
                    // 成功，更新本地保存的用户密码
                    UserDao tool = new UserDao();
                    // close() is called on the value updatePassword returns, in the same
                    // statement.
                    tool.updatePassword(AppPrefs.getInstance().getUser().getuId(), password).close();

                    activity.handler.sendMessage(activity.handler
                            .obtainMessage(1));
                } else {
                    // getString also throws if msg is absent, which again ends in the catch
                    // branch.
                    activity.handler.sendMessage(activity.handler
                            .obtainMessage(0,result.getString("msg")));
                }
            } catch (Exception e) {
                activity.handler.sendMessage(activity.handler.obtainMessage(0,
                        activity.getString(R.string.unknow_err)));
                LogUtil.error("Exception", "ModifyPassException: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            LogUtil.error("Exception", "ModifyPassException: false");
            activity.handler.sendMessage(activity.handler.obtainMessage(0,
                    activity.getString(R.string.unknow_err)));
        }
    }
}
