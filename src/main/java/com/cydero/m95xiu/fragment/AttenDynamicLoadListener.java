/*
 * Receives the HTTP result of a followed-dynamics load and hands it to the owning
 * AttenDynamicFragment, along with the isRefresh flag chosen when the request was made.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class AttenDynamicLoadListener implements HttpCallback {
    /**
     * owner,get parent object to operate it's fields or methods
     */
    final AttenDynamicFragment owner;
    /**
     * Passed through to handleData to tell it whether this response starts a fresh list.
     */
    final boolean isRefresh;

    AttenDynamicLoadListener(AttenDynamicFragment owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override public void onHttpListener(boolean isSuccess, Object object) {
        JSONObject jsonObject = (JSONObject) object;
        handleResponse(isSuccess, jsonObject);
    }

    public void handleResponse(boolean isSuccess, JSONObject jsonObject) {
        Log.v("ffff", "atten dynamic LoadinData-->" + jsonObject.toString());
        if (isSuccess) {
            owner.handleData(jsonObject, isRefresh);
        } else {
            LogUtil.error("Exception", "Dynamic loadData error");
        }

        // Runs after success and failure alike, so the pull-to-refresh spinner stops and the empty
        // guide matches owner.items either way.
        if (owner.listView != null) {
            owner.listView.onRefreshComplete();
        }
        owner.updateEmptyState(owner.items);

    }
}
