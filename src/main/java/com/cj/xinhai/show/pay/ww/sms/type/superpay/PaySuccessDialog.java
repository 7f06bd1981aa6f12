/*
 * Success dialog shown for message 2; when the user confirms it reports PSE_SUCCESSED to the
 * caller's callback.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import android.content.Context;
import android.view.View;

import com.cj.xinhai.show.pay.type.PayChannel.ChannelType;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;
import com.cj.xinhai.show.pay.view.PayDoneDialog;

class PaySuccessDialog extends PayDoneDialog {
	final PayResultHandler handler;
	PaySuccessDialog(PayResultHandler handler, Context context) {
		super(context);
		this.handler=handler;
	}

	@Override
	public void onSureClick(View v) {
		super.onSureClick(v);
		if (handler.owner.callback != null) {
			// Only consume type 1 went through requestOrder, so only then does orderId hold a
			// server value, which is reported with CTE_HTTP. Otherwise orderId is still the empty
			// string, so null is sent with CTE_HTTPS.
			if (handler.owner.params.getConsumeType() == 1) {
				handler.owner.callback.onPayCallBack(PayStatus.PSE_SUCCESSED, ChannelType.CTE_HTTP, handler.owner.params.getPayType(), handler.owner.orderId); // 返回服务器自己的订单id号
			} else {
				handler.owner.callback.onPayCallBack(PayStatus.PSE_SUCCESSED, ChannelType.CTE_HTTPS, handler.owner.params.getPayType(), null);
			}
		}
	}
}
