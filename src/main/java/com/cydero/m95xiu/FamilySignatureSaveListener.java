/*
 * Handles the server's reply after the signature is submitted. On a successful call with result 1
 * it shows a toast, stores any familyInfo in the saved user, returns the trimmed edit text to the
 * caller as content_public, and finishes the activity. Any other result shows the server's msg or
 * a fallback string, and a failed call shows another fixed string.
 */
package com.cydero.m95xiu;

import android.content.Intent;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

/**
 * Callback for family signature save operation.
 */
class FamilySignatureSaveListener implements HttpManager.HttpCallback {
    final FamilySignatureActivity activity;

    FamilySignatureSaveListener(FamilySignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object obj) {
        handleResponse(success, (JSONObject) obj);
    }

    public void handleResponse(boolean success, JSONObject response) {
        LogUtil.log("family", LanguageUtil.getStringById(
                LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_familysignatureactivity__5) + response.toString());
        if (success) {
            // A reply without a result field reads as -1 and takes the failure branch.
            if (response.optInt("result", -1) == 1) {
                ToastUtil.show(activity, LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_familysignatureactivity_8));
                FamilyBean family = FamilyBean.parseFromJson(response.optJSONObject("familyInfo"));
                // If parseFromJson returns null, the stored user is left unchanged and nothing is
                // saved.
                if (family != null) {
                    AppPrefs.getInstance().getUser().setUserFamily(family);
                    AppPrefs.getInstance().saveUser();
                }
                if (activity.contentEdit != null) {
                    // The text is read from the field when the reply arrives, so the caller gets
                    // whatever the field holds at that moment, not a copy taken at submit time.
                    String content = activity.contentEdit.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("content_public", content);
                    // The value -1 equals Activity.RESULT_OK, so the caller sees success only when
                    // the edit field exists. Without the field the activity still finishes but
                    // sets no result.
                    activity.setResult(-1, intent);
                }
                activity.finish();
            } else {
                ToastUtil.show(activity, response.optString("msg", LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_familysignatureactivity_9)));
            }
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_familysignatureactivity_10));
        }
    }
}
