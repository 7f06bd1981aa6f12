/*
 * Turns the task's numeric outcome messages into UI and bookkeeping on the thread whose looper it
 * was built on. Message 2 records the spend and shows the success dialog, and 0 shows the failure
 * dialog. Any other value reports failure straight to the callback with no dialog. Every branch
 * updates or resets the front delay, unregisters the SMS result receiver and logs a statistics
 * event.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import android.os.Handler;
import android.os.Message;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.type.PayChannel.ChannelType;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;
import com.cj.xinhai.show.pay.prompt.FrontTimeDelay;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.view.PayDoneDialog;
import com.cj.xinhai.show.pay.ww.sms.limit.ChannelLimiter;

class PayResultHandler extends Handler {
	final SmsPayTask owner;
	
	PayResultHandler(SmsPayTask owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		// Dismissed first on every message, since any outcome ends the wait that the constructor's
		// loading dialog covers.
		owner.loadingDialog.dismiss();
		switch (msg.what) {
		case 2:// 支付成功
			
			FrontTimeDelay.updateFrontTime();
			// An amount of 10000 is recorded as 0 toward the CMCC limit; any other amount, e.g.
			// 30, is recorded as itself.
			ChannelLimiter.getInstance().record(ChannelLimiter.LimitType.LE_CMCC,
					owner.params.getPayMoney() == 10000 ? 0 : owner.params.getPayMoney());
			new PaySuccessDialog(this, owner.context).show();
			
			owner.unregisterResultReceiver();
			PayStatistics.logPayEvent(owner.context, "u_pay_sms", owner.params, owner.payName + "充值支付成功");
			
			break;
		case 0:// 支付失败
			FrontTimeDelay.resetFrontTime();
			PayDoneDialog failDialog = new PayFailDialog(this, owner.context);
			failDialog.getTv_content().setTextColor(owner.context.getResources().getColor(R.color.pay_dialog_content_warn_color));
			failDialog.getTv_content().setText("支付失败,请尝试其他支付方式");
			failDialog.show();
			
			owner.unregisterResultReceiver();
			PayStatistics.logPayEvent(owner.context, "u_pay_sms", owner.params, owner.payName + "支付失败");
			break;

		default: // 请求错误
			FrontTimeDelay.resetFrontTime();
			if (owner.callback != null) {
				owner.callback.onPayCallBack(PayStatus.PSE_FAILED, ChannelType.CTE_HTTPS, owner.params.getPayType(), null);
			}

			owner.unregisterResultReceiver();
			PayStatistics.logPayEvent(owner.context, "u_pay_sms", owner.params, owner.payName + "充值支付失败");
			break;
		}
	}
	
}
