/*
 * Fills the search screen from the server reply. A non-empty familyInfo array replaces familyList
 * with the families that parse, then shows the list, or the no-result guide otherwise. An empty or
 * missing array hides the list, sets a white background and shows the guide. A failed request
 * shows a generic error toast. The loading dialog is dismissed first in every case.
 */
package com.cydero.m95xiu;

import android.util.Log;
import android.view.View;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FamilySearchResultListener implements HttpManager.HttpCallback {
    final FamilySearchActivity activity;

    FamilySearchResultListener(FamilySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleSearchResult(is, (JSONObject) result);
    }

    public void handleSearchResult(boolean is, JSONObject result) {
        DialogUtil.dismissLoadingDialog();
        Log.i("yxh", "group search>>>" + result.toString());
        if (is && result != null) {
            JSONArray familyInfo = result.optJSONArray("familyInfo");
            if (null != familyInfo && familyInfo.length() > 0) {
                // The list is cleared only when new results arrived, so a reply with no families
                // keeps the previous entries in familyList while the list view is hidden.
                activity.familyList.clear();
                for (int i = 0; i < familyInfo.length(); i++) {
                    FamilyBean family = FamilyBean.parseFromJson(familyInfo.optJSONObject(i));
                    // An entry that parseFromJson returns as null is dropped. Example: three
                    // objects, one unparsable → two families.
                    if (family != null)
                        activity.familyList.add(family);
                }
                // A null adapter also takes the guide branch, even when families were parsed.
                if (activity.familyList.size() > 0 && activity.adapter != null) {
                    activity.loadingView.showGuide(false);
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.loadingView.showGuide(true);
                    activity.loadingView.getGuideText().setText(LanguageUtil.getStringById(activity, R.string.family_search_no_result));

                }
            } else {
                // Only this branch hides listView and changes the background; the branch above
                // leaves the list view's visibility unchanged.
                activity.contentLayout.setBackgroundColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
                activity.listView.setVisibility(View.GONE);
                activity.loadingView.showGuide(true);
                activity.loadingView.getGuideText().setText(LanguageUtil.getStringById(activity, R.string.family_search_no_result));
            }
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
    }
}
