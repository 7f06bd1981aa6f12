/*
 * Maps the SMS sent-status broadcast to a handler message: RESULT_OK posts 2 (success), and any
 * other result code posts 0 (failure), which PayResultHandler turns into the matching dialog.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cj.xinhai.show.pay.prompt.Logger;

class SmsResultReceiver extends BroadcastReceiver {
	final SmsPayTask task;
	SmsResultReceiver(SmsPayTask task) {
		this.task = task;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) { // 以下代码是获取发送状态
		case Activity.RESULT_OK:
			Logger.log("send smm sms successed...");
			task.handler.sendEmptyMessage(2);
			break;
		default:
			Logger.log("send smm sms failed...");
			task.handler.sendEmptyMessage(0);
			break;
		}
	}
}
