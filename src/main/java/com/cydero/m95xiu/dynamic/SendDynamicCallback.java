/*
 * Last step of posting a dynamic. It reads the add_weibo reply and reports to the listener that
 * was given to DynamicUtil.sendDynamic, reaching it through the request and its task. On result 1
 * it stores the reply's "dynamic" object as the user's dynamic JSON and saves the user before
 * reporting success.
 */
package com.cydero.m95xiu.dynamic;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

 class SendDynamicCallback implements HttpCallback {

	final SendDynamicRequest request;
	SendDynamicCallback(SendDynamicRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onHttpListener(boolean isSuccess, Object data) {
		handleResult(isSuccess,(JSONObject) data);
	}
	public void handleResult(boolean isSuccess, final JSONObject jo) {
					Log.i("result", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_010) +jo.toString());
		
					if (isSuccess) {
						try {
							// getInt accepts both 1 and "1". Any other value reports failure with
							// message _17.
							if (jo.getInt("result") == 1) {
								// If "dynamic" is missing or not an object, getJSONObject throws.
								// Nothing is stored, and the listener gets false with message _18
								// even though result was 1.
								AppPrefs.getInstance().getUser().setuDynamicJSON(jo.getJSONObject("dynamic").toString());
								AppPrefs.getInstance().saveUser();
								if (request.task.listener != null) {
									request.task.listener.onResult(true, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_16));
								}
							} else {
								if (request.task.listener != null) {
									request.task.listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_17));
								}
							}
						} catch (JSONException e) {
							if (request.task.listener != null) {
								request.task.listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_18));
							}
							LogUtil.e("Exception", "asyncHttpSendDynamic -->"
									+ e.getMessage());
							e.printStackTrace();
						}
		
					} else {
						// A failed request reports false without reading any field of the reply.
						if (request.task.listener != null) {
							request.task.listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_19));
						}
					}
		
				}

}
