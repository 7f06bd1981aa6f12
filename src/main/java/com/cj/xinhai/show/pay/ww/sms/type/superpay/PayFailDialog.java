/*
 * Failure dialog shown by PayResultHandler for message 0. The caller's callback hears PSE_FAILED
 * with CTE_HTTPS when the user confirms the dialog, not when the handler runs.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import android.content.Context;
import android.view.View;

import com.cj.xinhai.show.pay.type.PayChannel.ChannelType;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;
import com.cj.xinhai.show.pay.view.PayDoneDialog;

class PayFailDialog extends PayDoneDialog {
	final PayResultHandler handler;
	PayFailDialog(PayResultHandler handler, Context context) {
		super(context);
		this.handler=handler;
	}

	@Override
	public void onSureClick(View v) {
		super.onSureClick(v);
		if (handler.owner.callback != null) {
			handler.owner.callback.onPayCallBack(PayStatus.PSE_FAILED, ChannelType.CTE_HTTPS, handler.owner.params.getPayType(),
					null);
		}
	}
}
