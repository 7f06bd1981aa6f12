/*
 * Turns the "result" field of the reply to a song or nickname purchase posted by PayUtil.buyCar
 * into a call on the caller's ActionCallback. Result 1 refreshes the cached user from "userinfo",
 * shows a toast and reports success with "pay_id". Any other result reports failure without a
 * toast, with a message chosen by payType and result code. The third callback argument varies: an
 * Integer code for type 12, the whole reply for other failures.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SongBuyCallback implements HttpManager.HttpCallback {

		final int payType;
		final int goldAmount;
		final Context context;
		final ActionCallback callback;

		SongBuyCallback(int payType, int goldAmount, Context context, ActionCallback callback) {
			this.payType = payType;
			this.goldAmount = goldAmount;
			this.context = context;
			this.callback = callback;
		}

		@Override
		public void onHttpListener(boolean isSuccessful, Object paramObject) {
			// Expects a JSONObject or null from the HTTP layer; other types throw
			// ClassCastException.
			handleResponse(isSuccessful, (JSONObject) paramObject);
		}

		public void handleResponse(boolean isSuccessful, JSONObject result) {
			// Closes the loading dialog from buyCar before any branch runs.
			DialogUtil.dismissLoadingDialog();
			LogUtil.log("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_013) + result);
			if (isSuccessful && result != null) {
				try {
					// A missing "result" reads as 0, which is a failure.
					int result_code = result.optInt("result", 0);
					if (result_code == 1) {
						PayUtil.showPurchaseFailure(payType, 1, goldAmount);
						// getJSONObject throws when "userinfo" is missing, so a reply with result
						// 1 but no userinfo ends in the catch block as a failure.
						AppPrefs.getInstance().updateUserInfo(result.getJSONObject("userinfo"));
						UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_15));
						if (callback != null) {
							callback.onAction(true, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_16), result.optString("pay_id", null));
						}
					} else {
						// Type 12 gets its own text for code 2 and passes the code, boxed as an
						// Integer, instead of the reply.
						if (payType == 12) {
							if (result_code == 2) {
								if (callback != null) {
									callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_014), result_code);
								}
							} else {
								if (callback != null) {
									callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_015), result_code);
								}
							}
						} else if(payType == 8){
							// Type 8 gets its own text for code 4, otherwise a second text; both
							// pass the reply.
							if (result_code == 4) {
								if (callback != null) {
									callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_17), result);
								}
							} else {
								if (callback != null) {
									callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_18), result);
								}
							}
						}else {
							if( callback != null ) {
								callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_19), result);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_016));
					if (callback != null) {
						callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_017), null);
					}
				}

			} else {
				// Reached when the request failed or the body is null.
				UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_018));
				if (callback != null) {
					callback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_019), null);
				}
			}
		}
	}
