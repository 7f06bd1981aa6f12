package com.cydero.m95xiu.View;

import com.cj.lib.app.http.HttpManager;

import org.json.JSONObject;

/**
 * Passes a successful recommend-list reply on to the view; a failed request leaves the list as it is.
 */
class RecommendListCallback implements HttpManager.HttpCallback<JSONObject> {
    final AttenDynamicView view;

    RecommendListCallback(AttenDynamicView view) {
        this.view = view;
    }

    @Override
    public void onHttpListener(boolean succeed, JSONObject result) {
        if (succeed && result != null) {
            AttenDynamicView.deliverRecommendResult(view, result);
        }
    }
}
