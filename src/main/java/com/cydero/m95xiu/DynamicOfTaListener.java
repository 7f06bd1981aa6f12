/*
 * Parses a page of posts from an HTTP reply into the owning screen's item list and advances its
 * page counter. It then refreshes the empty state, the adapter and the pull-to-refresh view. The
 * loadMore flag only decides which toasts appear.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.util.ResourceUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class DynamicOfTaListener implements HttpCallback {
    final DynamicOfTa ta;

    /**
     * True when this reply extends an existing list rather than loading it for the first time; it
     * suppresses the success and no-more toasts.
     */
    final boolean loadMore;

    DynamicOfTaListener(DynamicOfTa ta, boolean loadMore) {
        this.ta = ta;
        this.loadMore = loadMore;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onDynamicListLoaded(success, (JSONObject) source);
    }

    public void onDynamicListLoaded(boolean success, JSONObject reply) {
        Log.v("flyer", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_dynamicofta_01) + (reply == null ? "null" : reply.toString()));
        if (!success || reply == null) {
            ToastUtil.showToast(this.ta, R.string.title_outline);
        } else if (reply.optInt("result") == 1) {
            JSONArray weibo = reply.optJSONArray("weibo");
            // Posts are only ever appended here, never cleared. The page index advances only when
            // the array has at least one entry, so an empty page leaves the next request on the
            // same page.
            if (!(weibo == null || (weibo != null && weibo.length() <= 0))) {
                for (int i = 0; i < weibo.length(); i++) {
                    JSONObject obj = weibo.optJSONObject(i);
                    if (obj != null) {
                        DynamicBean dynabean = new DynamicBean(obj);
                        if (dynabean != null) {
                            this.ta.items.add(dynabean);
                        }
                    }
                }
                this.ta.pageIndex++;
                if (!this.loadMore) {
                    ToastUtil.showToast(this.ta.getBaseContext(), R.string.loading_success);
                }
            }
        } else if (!this.loadMore) {
            ToastUtil.showToast(this.ta.getBaseContext(), R.string.loading_no_more);
        }
        // These steps run after every outcome, including network failure, so the empty view, the
        // list and the refresh spinner always settle.
        this.ta.updateEmptyState(this.ta.items);
        if (this.ta.adapter != null) {
            this.ta.adapter.notifyDataSetChanged();
        }
        if (this.ta.listView != null) {
            this.ta.listView.onRefreshComplete();
        }
    }
}
