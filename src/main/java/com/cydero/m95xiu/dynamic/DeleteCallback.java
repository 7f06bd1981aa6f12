/*
 * Completes the delete flow that DeleteDialog starts. It closes the loading dialog, and on a
 * successful reply stores the reply's "msg" text as the user's dynamic JSON and saves the user
 * before telling the listener. The listener is taken from the dialog, so the result reaches
 * whoever called DynamicUtil.showDeleteDialog. A failed request, a non-"1" result and an
 * unparsable reply each report false with a distinct message.
 */
package com.cydero.m95xiu.dynamic;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback implements HttpCallback {
final DeleteDialog dialog;
DeleteCallback(DeleteDialog dialog) {
	this.dialog = dialog;
}
@Override
public void onHttpListener(boolean isSuccess, Object data) {
	handleResult(isSuccess, (JSONObject) data);
}
			public void handleResult(boolean isSuccess,final JSONObject jo) {
				// Runs first in handleResult, before any branch, pairing with showLoadingDialog in
				// DeleteDialog.onSureClick so the spinner closes whatever the outcome.
				DialogUtil.dismissLoadingDialog();
				LogUtil.d("result_weibo", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil__5) + jo.toString());
				LogUtil.d("result_weibo", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_01)
						+ jo.optString("msg").toString());
				if (isSuccess) {
					try {
						String result = jo.getString("result");
						if (result != null && result.equals("1")) {
							// optString yields "" when "msg" is absent, so a success reply without
							// it stores an empty string as the user's dynamic JSON.
							AppPrefs.getInstance().getUser().setuDynamicJSON(jo.optString("msg").toString());
							AppPrefs.getInstance().saveUser();
							LogUtil.d(
									"result_weibo",
									LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_6)
											+ AppPrefs.getInstance().getUser().getuDynamicJSON());
							// dialog.listener may be null, and each branch checks it before
							// calling.
							if (dialog.listener != null) {
								dialog.listener.onResult(true, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_7));
							}
						} else {
							if (dialog.listener != null) {
								dialog.listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_8));
							}
						}
					} catch (JSONException e) {
						LogUtil.e("Exception",
								"AsyncDeleteDynamic "
										+ e.getMessage());
						if (dialog.listener != null) {
							dialog.listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_9));
						}
						e.printStackTrace();
					}
				} else {
					if (dialog.listener != null) {
						dialog.listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_10));
					}
				}
			}

}
