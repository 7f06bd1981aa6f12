/*
 * Fills the weekly gift rank list from an HTTP reply. A valid reply replaces the list with a blank
 * first entry followed by one entry per parsed rank object. An empty or rejected reply shows the
 * guide view instead. The pull-to-refresh view is stopped on every path.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.WeekGiftRankBean;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ResourceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeekGiftRankListener implements HttpCallback {
    final WeekGiftActivity activity;

    WeekGiftRankListener(WeekGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onWeekGiftRankLoaded(success, (JSONObject) source);
    }

    public void onWeekGiftRankLoaded(final boolean success, final JSONObject reply) {
        LogUtil.log("anchorid", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_weekgiftactivity__1) + reply.toString());
        // A reply is accepted only when the call succeeded, the reply is non-null, its text
        // differs from a stored string resource, and result is 1. A missing result reads as 0.
        if (success && reply != null && !reply.toString().equals(ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_weekgiftactivity__2)) && reply.optInt("result", 0) == 1) {
            JSONArray jarry = reply.optJSONArray("msg");
            this.activity.rankList.clear();
            // An absent or empty "msg" array empties the rank list and shows the empty view with
            // a tip text instead.
            if (jarry == null || jarry.length() == 0) {
                this.activity.rankAdapter.notifyDataSetChanged();
                if (this.activity.emptyView != null) {
                    this.activity.emptyView.showGuide(true);
                    this.activity.emptyView.getGuideText().setText(ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_weekgiftactivity__3));
                }
                // The pull-to-refresh spinner is stopped here before the early return.
                this.activity.rankListView.onRefreshComplete();
                return;
            }
            // A default-constructed bean goes first, so three ranks give a four-item list with
            // ranks starting at index 1.
            this.activity.rankList.add(new WeekGiftRankBean());
            for (int i = 0; i < jarry.length(); i++) {
                try {
                    WeekGiftRankBean rankBean = new WeekGiftRankBean(jarry.getJSONObject(i));
                    this.activity.rankList.add(rankBean);
                } catch (JSONException e) {
                    // An entry that is not a JSON object is logged and skipped, and the remaining
                    // entries still load.
                    e.printStackTrace();
                }
            }
            if (this.activity.rankAdapter != null) {
                this.activity.rankAdapter.notifyDataSetChanged();
            }
            if (this.activity.emptyView != null) {
                this.activity.emptyView.showGuide(false);
            }
        } else if (this.activity.emptyView != null) {
            this.activity.emptyView.showGuide(true);
        }
        this.activity.rankListView.onRefreshComplete();
    }
}
