/*
 * Parses the family reward list reply into the activity's beans and binds it to the screen. A code
 * of 1 triggers Gson parsing of the data array through FamilyAssListTypeToken, followed by
 * bindData; any parsing exception is printed. The root view is made visible in every case,
 * including when loading failed.
 */
package com.cydero.m95xiu;

import android.util.Log;
import android.view.View;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.google.gson.Gson;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONObject;

class FamilyRewardAssLoadListener implements HttpManager.HttpCallback {
    final FamilyRewardAssActivity activity;

    FamilyRewardAssLoadListener(FamilyRewardAssActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleAssResult(is, (JSONObject) result);
    }

    public void handleAssResult(boolean is, JSONObject result) {
        DialogUtil.dismissLoadingDialog();
        Log.i("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity__2) + result.toString());
        // The test reads code rather than result and does not look at is; a missing code reads as
        // 0.
        if (result.optInt("code") == 1) {
            try {
                Gson gson = new Gson();
                // If data is absent, optJSONArray returns null and toString throws, so the catch
                // leaves beans unchanged and bindData is skipped.
                activity.beans = gson.fromJson(result.optJSONArray("data").toString(), new FamilyAssListTypeToken(this).getType());
                activity.bindData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.rootView.setVisibility(View.VISIBLE);
    }
}
