package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a page of joinable families into the activity's list.
 */
class FamilyJoinListListener implements HttpManager.HttpCallback {
    final FamilyJoinActivity activity;

    FamilyJoinListListener(FamilyJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onFamilyListLoaded(success, (JSONObject) source);
    }

    public void onFamilyListLoaded(boolean success, JSONObject reply) {
        if (success && reply != null && reply.optInt("result", -1) == 1) {
            JSONArray familyInfo = reply.optJSONArray("familyInfo");
            // Page 1 replaces the list; later pages append to it.
            if (activity.pageIndex == 1) {
                activity.items.clear();
            }
            if (familyInfo != null) {
                for (int i = 0; i < familyInfo.length(); i++) {
                    FamilyBean family = FamilyBean.parseFromJson(familyInfo.optJSONObject(i));
                    if (family != null) {
                        activity.items.add(family);
                    }
                }
            }
            activity.pageIndex++;
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }
}
