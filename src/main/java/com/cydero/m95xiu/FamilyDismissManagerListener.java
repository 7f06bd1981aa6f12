/*
 * Handles the reply to removing a member's deputy role. It dismisses the loading dialog and logs
 * the raw reply. On result 1 it reloads the whole member list instead of editing the lists in
 * place, so the former deputy returns to its place among the plain members.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyDismissManagerListener implements HttpManager.HttpCallback {
    final FamilyMemberManageActivity activity;

    FamilyDismissManagerListener(FamilyMemberManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleDismissResult(is, (JSONObject) result);
    }

    public void handleDismissResult(boolean is, JSONObject result) {
        DialogUtil.dismissLoadingDialog();
        // result.toString() runs before is is checked, so result must be non-null even when the
        // request failed.
        Log.i("yxh", "asyncDismissManager RC:  " + result.toString());
        if (is) {
            int rc = result.optInt("result");
            if (rc == 1) {
                // Passing true makes FamilyMemberLoadListener clear both lists before refilling
                // them, so entries are not duplicated.
                activity.loadMembers(true);
                ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.family_manage_dismiss_success));
            } else {
                ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.family_manage_dismiss_faile));
            }
        }
    }
}
