/*
 * Receives the pay library's status events for a recharge started by PayUtil.startPay.
 * onPayListener only shows a toast per status. onMoneyCheckListener handles a successful status by
 * refreshing the cached user and reporting to the ResultCallback, and no other method here calls
 * that callback.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;

import com.cj.xinhai.show.pay.callback.PayCallback;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.UiUtils;

import org.json.JSONObject;

final class PayResultListener implements PayCallback {
	
	final Context context;
	final ResultCallback callback;
	
	PayResultListener( Context context,  ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onPayListener(PayStatusType.PayStatus payStatusType, int paytype) {
		switch (payStatusType) {
			// PSE_NULL is ignored; every status not listed here falls to default.
			case PSE_NULL:  break;
			case PSE_CANCLE:
				UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_3));
				break;
			case PSE_SUCCESSED:
				UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_04));
				break;
			default:
				UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_4));
		}
	}

	@Override
	public void onMoneyCheckListener(PayStatusType.PayStatus payStatusType, boolean isCorrect, int code, Object obj){
		// Any other status returns without calling the callback, so the caller may get no result
		// at all.
		if( payStatusType == PayStatusType.PayStatus.PSE_SUCCESSED ){
			if (isCorrect) {
				// User info is refreshed only when code is 1 and obj is a JSONObject; otherwise
				// success is still reported with the cached balance unchanged.
				if( code == 1 && obj instanceof JSONObject){
					AppPrefs.getInstance().updateUserInfo(((JSONObject)obj).optJSONObject("userinfo"));
				}
				UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_5));

				if(callback!=null){
					callback.onResult(true, null);
				}

			} else {
				UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_6));
				if(callback!=null){
					// A String obj serves as the error message; anything else gets a default text.
					callback.onResult(false, obj instanceof String ? (String)obj : LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_7));
				}
			}
		}
	}
}
