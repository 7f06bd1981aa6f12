/*
 * HTTP callback for loading exchange info. It closes the progress dialog. A successful JSON reply
 * goes to handleExchangeListResponse. Otherwise it shows the reload view and a retry toast. Unlike
 * LiveGGExchargeInfoListener, it leaves oneshotParent visible on failure.
 */
package com.cydero.m95xiu;

import android.util.Log;
import android.view.View;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class LiveGGExchargeInfoFallbackListener implements HttpManager.HttpCallback {
    final LiveGGExchargeActivity activity;

    LiveGGExchargeInfoFallbackListener(LiveGGExchargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean isSucc, Object result) {
        handleExchangeInfoFallback(isSucc, (JSONObject) result);
    }

    public void handleExchangeInfoFallback(boolean isSucc, JSONObject returnObject) {
        // A null reply is logged as an empty string.
        Log.i(LiveGGExchargeActivity.TAG, "excharge info ---- " + (returnObject == null ? "" : returnObject.toString()));
        activity.progressDialog.dismiss();
        if (isSucc && returnObject != null) {
            activity.handleExchangeListResponse(returnObject);
        } else {
            // The reload view's click handler, LiveGGCloseClickListener, hides this view again and
            // reloads the list.
            activity.reloadView.setVisibility(View.VISIBLE);
            ToastUtil.showToast(activity, "获取信息失败，请重试！");
        }
    }
}
