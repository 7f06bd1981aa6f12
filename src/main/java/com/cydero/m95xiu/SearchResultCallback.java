/*
 * Shows the result of an anchor search. A failed request shows an unknown-error toast. An empty
 * user_info array hides the grid and shows a guide message on a white background. A non-empty
 * array replaces the activity's anchors and reveals the grid. The guide view held in loadingDialog
 * serves as the empty-state message.
 */
package com.cydero.m95xiu;

import android.util.Log;
import android.view.View;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResultCallback implements HttpCallback {

    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean result, Object jsonData) {
        handleSearchResult(result, (JSONObject) jsonData);
    }

    public void handleSearchResult(boolean result, JSONObject jsonData) {
        // The loading dialog closes before any other handling, so it also closes on failure.
        DialogUtil.dismissLoadingDialog();
        Log.i("fly", "search----" + jsonData.toString());
        if (result && jsonData != null) {

            JSONArray searchResult = jsonData.optJSONArray("user_info");
            // A missing user_info key and an empty array are handled the same way.
            if ( searchResult == null || searchResult.length() == 0 ) {
                activity.contentLayout
                        .setBackgroundColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
                activity.resultGrid.setVisibility(View.GONE);
                activity.loadingDialog.showGuide(true);
                activity.loadingDialog.getGuideText().setText(
                        LanguageUtil.getStringById(
                                LokApp.getInstance()
                                        .getApplicationContext(),
                                R.string.cydero_m95xiu_searchactivity__3));
            } else {
                // Earlier results are dropped, so each search shows only its own matches.
                activity.anchors.clear();
                for (int i = 0; i < searchResult.length(); i++) {
                    AnchorBean bean = new AnchorBean((JSONObject) searchResult.optJSONObject(i));
                        activity.anchors.add(bean);
                }
                // The grid is revealed only when an adapter exists; without one, the guide stays
                // visible with its second message even though anchors were parsed.
                if ( activity.anchors.size() > 0 && activity.adapter != null ) {
                    activity.loadingDialog.showGuide(false);
                    activity.resultGrid.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.loadingDialog.showGuide(true);
                    activity.loadingDialog.getGuideText().setText(
                            LanguageUtil.getStringById(
                                    LokApp.getInstance()
                                            .getApplicationContext(),
                                    R.string.cydero_m95xiu_searchactivity__2));
                }
            }

        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }

    }

}
