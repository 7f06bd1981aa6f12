/*
 * Maps the server's reply to a praise request onto one call of the listener. It reports true only
 * when "result" reads as "1", and false with a distinct localized message for a non-"1" result, an
 * unreadable reply or a failed request. onHttpListener casts the payload to a JSONObject before
 * handleResult inspects it.
 */
package com.cydero.m95xiu.dynamic;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseCallback implements HttpCallback {
	final DynamicUtil owner;
	final ActionResultListener listener;
	PraiseCallback(DynamicUtil owner,ActionResultListener l) {
		this.owner = owner;
		this.listener = l;
	}
	@Override
	public void onHttpListener(boolean isSuccess, Object data) {
		handleResult(isSuccess, (JSONObject) data);
	}
		/**
		 * Example: {"result":"0"} takes the else branch with message __2, while {} makes getString
		 * throw, so the catch reports __3.
		 */
		public void handleResult(boolean isSuccess,JSONObject jo) {
			if (isSuccess) {
				try {
					String result = jo.getString("result");
					if (result != null && result.equals("1")) {
						// The listener may be null. Every branch checks it, so a null listener
						// silently drops the result.
						if (listener != null) {
							listener.onResult(true, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil__1));
						}
					} else {
						if (listener != null) {
							listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil__2));
						}
					}
				} catch (JSONException e) {
					LogUtil.e("Exception",
							"AsyncSendPraise "
									+ e.getMessage());
					if (listener != null) {
						listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil__3));
					}
					e.printStackTrace();
				}
			} else {
				if (listener != null) {
					listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil__4));
				}
			}
		}

}
