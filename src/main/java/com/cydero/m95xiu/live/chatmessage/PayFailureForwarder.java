/*
 * Bridges the recharge flow's ResultCallback to a purchase's ActionCallback, forwarding only
 * failures; a null message is replaced with a default text.
 */
package com.cydero.m95xiu.live.chatmessage;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.util.LanguageUtil;

final class PayFailureForwarder implements ResultCallback{
		final ActionCallback callback;

		PayFailureForwarder(ActionCallback actionCallback) {
			this.callback = actionCallback;
		}

		@Override
		public void onResult(boolean success, String errorMsg) {
			// A successful recharge is not passed on, so actionCallback hears nothing in that
			// case.
			if (success == false && callback != null) {
				callback.onAction(false, errorMsg == null ? LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_23) : errorMsg, null);
			}
		}
	}
