/*
 * Turns the server's reply to a posted comment into one success-or-failure call on the supplied
 * listener, with a separate localized message for each outcome. The HTTP layer calls
 * onHttpListener, which casts the payload to a JSONObject and hands it to handleResult.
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

class CommentReplyCallback implements HttpCallback {
final DynamicUtil owner;
final ActionResultListener listener;
/**
 * The listener may be null. Every branch checks it before calling, so a null listener just drops
 * the outcome.
 */
CommentReplyCallback(final DynamicUtil owner,ActionResultListener l) {
	this.owner = owner;
	this.listener = l;
}
@Override
public void onHttpListener(boolean isSuccess, Object data) {
	handleResult(isSuccess, (JSONObject) data);
}
	public void handleResult(boolean isSuccess,JSONObject jo) {
		if (isSuccess) {
			try {
				// getString coerces a numeric 1 to "1", so both {"result":1} and {"result":"1"}
				// count as success. A missing key throws and lands in the catch below.
				String result = jo.getString("result");
				if (result != null && result.equals("1")) {
					if (listener != null) {
						listener.onResult(true, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_1));
					}
				} else {
					if (listener != null) {
						listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_2));
					}
				}
			} catch (JSONException e) {
				LogUtil.e("Exception",
						"asyncHttpSendReplay "
								+ e.getMessage());
				if (listener != null) {
					listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_3));
				}
				e.printStackTrace();
			}
		} else {
			if (listener != null) {
				listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_4));
			}
		}
	}

}
