/*
 * Handles the reply to submitting the chosen reward recipients. It dismisses the loading dialog
 * and logs the reply, then shows a success toast for code 1 or a failure toast otherwise. The
 * activity is closed in both cases.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyRewardSubmitListener implements HttpManager.HttpCallback {
    final FamilyRewardAllMemberActivity activity;

    FamilyRewardSubmitListener(FamilyRewardAllMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleSubmitResult(is, (JSONObject) result);
    }

    public void handleSubmitResult(boolean is, JSONObject result) {
        DialogUtil.dismissLoadingDialog();
        Log.i("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__9) + result.toString());
        // Like the other reward listeners, this reads code and ignores is; a missing code reads as
        // 0 and counts as failure.
        if (result.optInt("code") == 1) {
            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_8));
            // finish runs in both branches, so the user leaves the selection screen whether or not
            // the submit was accepted.
            activity.finish();
        } else {
            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_9));
            activity.finish();
        }
    }
}
