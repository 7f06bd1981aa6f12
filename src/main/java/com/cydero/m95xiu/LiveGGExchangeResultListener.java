/*
 * HTTP callback for an exchange request. It closes the progress dialog and logs the reply. A
 * successful call with a non-null JSON reply goes to the activity's handleExchangeResult; any
 * other result shows a failure toast.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class LiveGGExchangeResultListener implements HttpManager.HttpCallback {
    final LiveGGExchargeActivity activity;

    LiveGGExchangeResultListener(LiveGGExchargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean isSucc, Object result) {
        // Expects result to be a JSONObject or null. A null result casts without error and takes
        // the failure branch.
        handleExchangeResult(isSucc, (JSONObject) result);
    }

    public void handleExchangeResult(boolean isSucc, JSONObject returnObject) {
        // Requires progressDialog to be non-null when the callback arrives.
        activity.progressDialog.dismiss();
        Log.v(LiveGGExchargeActivity.TAG, "兑换返回：" + (returnObject == null ? "" : returnObject.toString()));
        if (isSucc && returnObject != null) {
            activity.handleExchangeResult(returnObject);
        } else {
            ToastUtil.showToast(activity, "兑换失败");
        }
    }
}
