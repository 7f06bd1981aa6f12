/*
 * Handles the reply to clearing all family join requests. On result 1 it empties the local list
 * and refreshes the adapter and empty state. Otherwise it toasts the server message or a fallback.
 * In every case it closes the clear-menu popup if it is showing.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ResourceUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyApplyManageResultListener implements HttpCallback {
    final FamilyApplyManageActivity activity;

    FamilyApplyManageResultListener(FamilyApplyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onApplyManageResult(success, (JSONObject) source);
    }

    public void onApplyManageResult(boolean success, JSONObject reply) {
        Log.i("-bqt", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity__2) + reply.toString());
        if (success) {
            if (reply.optInt("result", -1) == 1) {
                ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_4));
                // The list is emptied locally on the server's success result instead of being
                // loaded again.
                this.activity.items.clear();
                this.activity.joinApplyAdapter.notifyDataSetChanged();
                this.activity.updateEmptyState(this.activity.items);
            } else {
                ToastUtil.showToast(this.activity, reply.optString("msg", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_5)));
            }
        } else {
            ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_6));
        }
        // The popup is closed after success, rejection and network failure alike, so the menu does
        // not stay open once the request returns.
        if (this.activity.clearMenuPopup != null && this.activity.clearMenuPopup.isShowing()) {
            this.activity.clearMenuPopup.dismiss();
        }
    }
}
