/*
 * Turns the server reply to a coin purchase posted by PayUtil.buyGoldCoins into UI feedback and a
 * call on the caller's ActionCallback. A reply with code 1 refreshes the cached user from its
 * "data" object and reports success with the "pay_id". Code 0 reports failure with the server's
 * "desc" or a default text. Any other code closes the dialog but shows no toast and calls no
 * callback.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;
import android.text.TextUtils;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import org.json.JSONObject;

final class GoldBuyCallback implements HttpManager.HttpCallback {

		final int payType;
		final int goldAmount;
		final Context context;
		final ActionCallback callback;

		GoldBuyCallback(int payType, int goldAmount, Context context, ActionCallback callback) {
			this.payType = payType;
			this.goldAmount = goldAmount;
			this.context = context;
			this.callback = callback;
		}

		@Override
		public void onHttpListener(boolean isSuccessful, Object paramObject) {
			// The HTTP layer must deliver a JSONObject or null; any other type throws
			// ClassCastException here.
			handleResponse(isSuccessful, (JSONObject) paramObject);
		}

		public void handleResponse(boolean isSuccessful, JSONObject result) {
			// Runs first on every path, closing the loading dialog that buyGoldCoins opened before
			// posting.
			DialogUtil.dismissLoadingDialog();
			LogUtil.log("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_07) + result);
			if (isSuccessful && result != null) {
				// A reply without "code" reads as 0 and takes the failure branch.
				int code = result.optInt("code", 0);
				if (code == 1) {
					PayUtil.showPurchaseFailure(payType, 1, goldAmount);
					AppPrefs.getInstance().updateUserInfo(result.optJSONObject("data"));
					UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_9));
					if (callback != null) {
						// pay_id is null when the reply lacks it.
						callback.onAction(true, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_10), result
								.optString("pay_id", null));
					}
				} else if (code == 0) {
					String errorMsg = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_11);
					// optString gives "" for a missing desc, so the default message stays.
					if (!TextUtils.isEmpty(result.optString("desc"))) {
						errorMsg = result.optString("desc");
					}
					UiUtils.showToast(context, errorMsg);
					if (callback != null) {
						callback.onAction(false, errorMsg, null);
					}
				}
			} else {
				// Reached when the request failed or the body is null.
				UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_08));
				if (callback != null) {
					callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_09), null);
				}
			}
		}
	}
