/*
 * Completes a signature submission from UserSignatureEditActivity. The reply is logged, the
 * loading dialog is closed, and a result of 1 shows the success toast, puts the signature captured
 * at construction on the cached user, saves it with saveUser and finishes the activity. Any other
 * result, a missing or malformed result field, or a transport failure shows the same
 * user_signature_submit_faile toast and leaves the activity open for another try.
 */
package com.cydero.m95xiu.login;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交签名结果回调
 */
class SignatureCommitCallback implements HttpCallback {
    final UserSignatureEditActivity activity;
    final String signature;
    SignatureCommitCallback(UserSignatureEditActivity activity, String signature ){
        this.activity=activity;
        this.signature=signature;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject json = (JSONObject) jsonObj;
        handleCommitResult( success,  json);
    }

    public void handleCommitResult(boolean success, JSONObject json) {
        // This log allows a null json by printing an empty string in its place.
        Log.i("result",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_usersignatureeditactivity_01) + (json==null?"":json.toString()));
        DialogUtil.dismissLoadingDialog();
        if (success) {
            try {
                // getInt throws JSONException when result is missing or not numeric, and the catch
                // below treats that as a failed submit.
                if (json.getInt("result") == 1) {
                    ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.user_signature_submit_success));
                    // 成功，保存签名
                    AppPrefs.getInstance().getUser().setuSignature(signature);
                    // The signature is set before saveUser so that the saved user includes it.
                    AppPrefs.getInstance().saveUser();
                    activity.finish();
                } else {
                    ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.user_signature_submit_faile));
                }
            } catch (JSONException e) {
                LogUtil.error("EXception", "asyncCommitSignature-->"
                        + e.getMessage());
                ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.user_signature_submit_faile));
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.user_signature_submit_faile));
        }
    }
}
