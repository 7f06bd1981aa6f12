/*
 * Handles the server reply to FamilyManager.submitJoinRequest. It logs the reply, dismisses the
 * loading dialog that submitJoinRequest opened, and reports the outcome to the manager's listener,
 * picking messages by actionType.
 */
package com.cydero.m95xiu.util;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;

import org.json.JSONObject;

class JoinResponseListener implements HttpCallback {
    final FamilyManager manager;

    JoinResponseListener(FamilyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onHttpListener(boolean b, Object o) {
        // The reply object is read as a JSONObject and logged before b is checked.
        final JSONObject response = (JSONObject) o;
        LogUtil.log("family", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_util_familymanager__2)
                + response.toString());
        DialogUtil.dismissLoadingDialog();
        // When b is false, only a generic error toast appears and the listener is not called.
        if (b) {
            // optInt returns 0 for a missing field, so a reply without "result" counts as a
            // failure.
            if (response.optInt("result") == 1) {
                if (null != manager.resultListener) {
                    if (manager.actionType == 0) {
                        manager.resultListener.onResult(true, LanguageUtil.getStringById(manager.context, R.string.family_manage_apply_for_success));
                    } else {
                        manager.resultListener.onResult(true, LanguageUtil.getStringById(manager.context, R.string.family_manage_apply_for_faile));
                    }

                }

            } else {

                if (null != manager.resultListener) {
                    if (manager.actionType == 0) {
                        // The server's "msg" is shown when present; otherwise a local fallback
                        // chosen by action type is used.
                        manager.resultListener.onResult(false, response.optString("msg", LanguageUtil.getStringById(manager.context, R.string.family_manage_apply_for_faile)));

                    } else {
                        manager.resultListener.onResult(false, response.optString("msg", LanguageUtil.getStringById(manager.context, R.string.family_manage_quite_faile)));

                    }

                }
            }
        } else {
            ToastUtil.showToast(manager.context, R.string.unknow_err);
        }


    }
}
