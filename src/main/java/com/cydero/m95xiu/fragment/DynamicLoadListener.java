/*
 * Receives the HTTP result of a square dynamics page and passes it to
 * SquareDynamicFragment.handleResult, together with the isRefresh flag the request was created
 * with.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class DynamicLoadListener implements HttpCallback {
    final SquareDynamicFragment fragment;
    /**
     * True for a pull-down or a reload, so handleResult clears the old items before adding the new
     * page.
     */
    final boolean isRefresh;

    DynamicLoadListener(SquareDynamicFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override public void onHttpListener(boolean isSuccess, Object object) {
        JSONObject jsonObject = (JSONObject) object;
        handleResponse(isSuccess, jsonObject);
    }

    public void handleResponse(boolean isSuccess, JSONObject jsonObject) {
        Log.i("result",
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_squaredynamicfragment__2)
                        + jsonObject.toString());
        if (isSuccess) {
            fragment.handleResult(jsonObject, isRefresh);
        } else {
            LogUtil.error("Exception", "Dynamic loadData error");
        }

        // Runs on failure too. On success, handleResult has already stopped the refresh and
        // updated the empty guide, so both happen a second time here.
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        fragment.updateEmptyState(fragment.items);

    }
}
