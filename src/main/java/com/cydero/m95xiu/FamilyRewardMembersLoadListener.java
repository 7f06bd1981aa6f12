/*
 * Loads the data for the reward recipient screen. On code 1, Gson parses the data object into a
 * FamilyRewardMemberBean stored as rewardData, which is logged and bound with bindData. Any other
 * code shows a failure toast. The refresh indicator is completed in every case.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.google.gson.Gson;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyRewardMemberBean;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyRewardMembersLoadListener implements HttpManager.HttpCallback {
    final FamilyRewardAllMemberActivity activity;

    FamilyRewardMembersLoadListener(FamilyRewardAllMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleRewardMembersResult(is, (JSONObject) result);
    }

    public void handleRewardMembersResult(boolean is, JSONObject result) {
        DialogUtil.dismissLoadingDialog();
        Log.i("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__3) + result.toString());
        if (result.optInt("code") == 1) {
            try {
                Gson gson = new Gson();
                // rewardData supplies num, the selection cap that
                // FamilyRewardAllMemberItemClickListener enforces on each tap.
                activity.rewardData = gson.fromJson(result.optJSONObject("data").toString(), FamilyRewardMemberBean.class);
                Log.i("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__4) + activity.rewardData.toString());

                activity.bindData();
            } catch (Exception e) {
                // A missing data object makes toString throw before the assignment, so the
                // exception is printed and rewardData keeps its previous value.
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_5));
        }
        // This runs after both branches, so the pull-to-refresh state is reset even when loading
        // failed.
        activity.listView.onRefreshComplete();
    }
}
