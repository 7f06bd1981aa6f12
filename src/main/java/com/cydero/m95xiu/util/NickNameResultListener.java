/*
 * HTTP callback for a nickname check. It closes the loading dialog and logs the response. It then
 * opens a ReplaceNickDialog, passing false when the result field is 1 and true otherwise. If the
 * request failed or returned no JSON, it shows an unknown-error toast instead.
 */
package com.cydero.m95xiu.util;

import android.content.Context;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ReplaceNickDialog;
import com.cydero.m95xiu.callback.ActionCallback;

import org.json.JSONObject;

final class NickNameResultListener implements HttpCallback {

    final Context context;
    final ActionCallback callback;


    NickNameResultListener(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
	public void onHttpListener(boolean isSuccess, Object data) {
    	handleResult(isSuccess, (JSONObject) data);
    }
    
    public void handleResult(boolean isSuccess, JSONObject json) {
        // The loading dialog is dismissed first, so it closes on every outcome, including failure.
        DialogUtil.dismissLoadingDialog();
        LogUtil.debug("ffff",
                "" + "nick_name_ state-->" + (json == null ? "null" : json
                        .toString()));
        if (isSuccess && json != null) {
            if (json.optInt("result", 0) == 1) {
                new ReplaceNickDialog(context, false, callback).show();
            } else {
                new ReplaceNickDialog(context, true, callback).show();
            }
        } else {
            ToastUtil.show(context, R.string.unknow_err);
        }
    }
}
