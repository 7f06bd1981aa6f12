/*
 * Handles the anchor-list reply for LivingListViewFragment by writing straight into the fragment's
 * items, pageIndex, banner and loading view. A reply counts only if it succeeds and has result 1.
 * Its games array feeds the banner and the first page is cached in LiveState. The list is cleared
 * for a refresh or first page, and anchors are packed two per row before pageIndex advances. Every
 * reply then ends the pull-to-refresh and shows the empty guide if no rows remain.
 */
package com.cydero.m95xiu.fragment;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.LiveAnchorData;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class AnchorListCallback implements HttpCallback {
    final LivingListViewFragment fragment;
    final boolean refresh;

    AnchorListCallback(final LivingListViewFragment fragment, final boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObject) {
        // The HTTP layer hands over an untyped object, and this callback treats it as a
        // JSONObject.
        JSONObject result = (JSONObject) jsonObject;
        handleResponse(success, result);
    }

    public void handleResponse(boolean success, JSONObject result) {


        LogUtil.log("livinng", "-------" + result.toString());
        if (success) {
            // A successful reply whose result is missing or not 1 changes nothing, but the refresh
            // indicator is still stopped below.
            int res = result.optInt("result", 0);
            if (res == 1) {
                JSONArray anchorsJSONArray = result.optJSONArray("user_info");

                // Only the first tab carries the banner, and only until BannerChangeListener sets
                // the static dismissal flag.
                if (!LivingListViewFragment.bannerDismissed && fragment.titleIndex == 0) {
                    LiveState.setCachedGameList(result.optJSONArray("activies"));
                    fragment.updateBanner(LiveState.getCachedGameList());
                }

                //缓存第一页
                if (fragment.pageIndex == 0) {
                    // Only a non-empty first page is cached, so refreshData can later show these
                    // rows without a request.
                    if (anchorsJSONArray != null && anchorsJSONArray.length() > 0) {
                        LiveState.getInstance().cacheAnchors(fragment.anchorType, anchorsJSONArray);
                    }
                }

                // loadAnchors resets pageIndex to 0 on refresh. A load-more that still sees page 0
                // also replaces the list instead of appending.
                if (refresh || fragment.pageIndex == 0) {
                    fragment.items.clear();
                }
                if (anchorsJSONArray != null && anchorsJSONArray.length() > 0) {
                    int newAnchorCount = anchorsJSONArray.length();
                    // One anchor gives one row with an empty right cell, the same result the loop
                    // below would give.
                    if (newAnchorCount == 1) {
                        LiveAnchorData row = new LiveAnchorData();
                        row.lData = new AnchorBean(anchorsJSONArray.optJSONObject(0));
                        row.rData = null;
                        fragment.items.add(row);
                    } else if (newAnchorCount > 1) {
                        int pos = 0;
                        // Rows are filled in pairs. For example, 5 anchors give rows (0,1), (2,3)
                        // and (4,null); the last pos is 4, and 4+1 is not below 5.
                        for (pos = 0; pos < newAnchorCount; pos += 2) {
                            LiveAnchorData row = new LiveAnchorData();
                            row.lData = new AnchorBean(anchorsJSONArray.optJSONObject(pos));
                            if (pos + 1 < newAnchorCount) {
                                row.rData = new AnchorBean(anchorsJSONArray.optJSONObject(pos + 1));
                            } else {
                                row.rData = null;
                            }
                            fragment.items.add(row);
                        }
                    }

                    // pageIndex advances only after a non-empty page, so an empty page is asked
                    // for again on the next load-more.
                    fragment.pageIndex++;
                } else {
                    // The toast is shown only for a load-more that came back empty. An empty
                    // refresh falls through to the empty-guide handling below.
                    if (!refresh) {
                        ToastUtil.showToastWithDuration(fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_livinglistviewfragment_2), 0);
                    }
                }
                if (null != fragment.adapter) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // The guide shown here is hidden again below when earlier rows are still in items.
            fragment.loadingView.showGuide(true);
            ToastUtil.showToastRes(fragment.activity, R.string.unknow_err);
        }
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }

        // This runs for success and failure alike, so the guide and its text follow whatever items
        // holds after this reply.
        if (fragment.items.size() > 0) {
            fragment.loadingView.showGuide(false);
        } else {
            fragment.loadingView.showGuide(true);
            fragment.loadingView.getGuideText().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_livinglistviewfragment__2));
        }
    }
}
