/*
 * Handles the server reply to an action on one family join application for
 * FamilyApplyManageActivity. When the request succeeds and the reply's "result" field is 1, the
 * application's bean is removed from the activity's items list, the join-apply adapter is
 * refreshed, the empty state is recomputed, and a toast chosen by mode is shown. Any other result
 * shows the server's "msg" or a default string. A failed request shows a generic error.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyApplyCallback implements HttpManager.HttpCallback {
    /**
     * Activity whose items list, adapter and empty state this callback changes directly.
     */
    final FamilyApplyManageActivity activity;
    /**
     * Application entry taken out of the activity's list once the server confirms it;
     * List.remove(Object) matches it by equals.
     */
    final BaseUserBean bean;
    /**
     * Chooses the success toast: 1 selects one string and any other value selects the other.
     */
    final int mode;

    FamilyApplyCallback(FamilyApplyManageActivity activity, BaseUserBean bean, int mode) {
        this.activity = activity;
        this.bean = bean;
        this.mode = mode;
    }

    @Override
    public void onHttpListener(boolean success, Object result) {
        handleApplyResult(success, (JSONObject) result);
    }

    public void handleApplyResult(boolean isSuccess, JSONObject object) {
        Log.i("-bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity__4) + object.toString());

        if (isSuccess) {
            int result = object.optInt("result", -1);
            // Only result 1 counts as done; a missing "result" reads as -1 and falls through to
            // the message branch.
            if (result == 1) {
                if (this.activity.items != null) {
                    this.activity.items.remove(bean);
                }
                if (this.activity.joinApplyAdapter != null) {
                    this.activity.joinApplyAdapter.notifyDataSetChanged();
                }
                // Called after the removal so the empty view matches the shortened list.
                this.activity.updateEmptyState(this.activity.items);
                if (mode == 1) {
                    ToastUtil.showToast(this.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_9));
                } else {
                    ToastUtil.showToast(this.activity,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_10));
                }
            } else {
                ToastUtil.showToast(this.activity, object.optString("msg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_11)));
            }
        } else {
            ToastUtil.showToastById(this.activity, R.string.unknow_err);
        }
    }
}
