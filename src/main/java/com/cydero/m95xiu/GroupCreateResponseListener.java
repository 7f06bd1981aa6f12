/*
 * Handles the reply to a group creation request. It logs the response, closes the loading dialog,
 * and when the call succeeds with code 200 it hides the creation form and shows the status layout.
 * Any other code shows the server's desc text or a fallback string.
 */
package com.cydero.m95xiu;

import android.view.View;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

/**
 * Callback for group creation request.
 */
class GroupCreateResponseListener implements HttpManager.HttpCallback {
    final GroupCreateActivity activity;

    GroupCreateResponseListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object obj) {
        handleResponse(success, (JSONObject) obj);
    }

    public void handleResponse(boolean success, JSONObject response) {
        LogUtil.log("group", LanguageUtil.getStringById(
                LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_groupcreateactivity__2) + response.toString());
        DialogUtil.dismissLoadingDialog();
        // When the call itself fails, the only visible effect is the closed dialog, and the form
        // stays on screen.
        if (success) {
            // Success here is marked by code 200, not by the result value of 1 that the other
            // callbacks check. A missing code reads as 0.
            if (response.optInt("code") == 200) {
                activity.createLayout.setVisibility(View.GONE);
                activity.statusLayout.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show(activity, response.optString("desc", LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_groupcreateactivity_4)));
            }
        }
    }
}
