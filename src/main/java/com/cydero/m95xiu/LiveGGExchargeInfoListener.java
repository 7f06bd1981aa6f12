/*
 * HTTP callback for loading exchange info. On success it does the same as the fallback listener
 * and passes the reply to handleExchangeListResponse. On failure it also hides oneshotParent, so
 * only the reload view and the retry toast remain.
 */
package com.cydero.m95xiu;

import android.util.Log;
import android.view.View;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class LiveGGExchargeInfoListener implements HttpManager.HttpCallback {
    final LiveGGExchargeActivity activity;

    LiveGGExchargeInfoListener(LiveGGExchargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean isSucc, Object result) {
        handleExchangeInfo(isSucc, (JSONObject) result);
    }

    public void handleExchangeInfo(boolean isSucc, JSONObject returnObject) {
        Log.i(LiveGGExchargeActivity.TAG, "excharge info ---- " + (returnObject == null ? "" : returnObject.toString()));
        // The log line comes before the dialog is closed, so a null progressDialog would stop the
        // callback after logging.
        activity.progressDialog.dismiss();
        if (isSucc && returnObject != null) {
            activity.handleExchangeListResponse(returnObject);
        } else {
            activity.reloadView.setVisibility(View.VISIBLE);
            // This line is the only difference from LiveGGExchargeInfoFallbackListener.
            activity.oneshotParent.setVisibility(View.GONE);
            ToastUtil.showToast(activity, "获取信息失败，请重试！");
        }
    }
}
