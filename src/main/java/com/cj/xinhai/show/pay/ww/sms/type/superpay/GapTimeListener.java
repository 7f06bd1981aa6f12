/*
 * Runs once the front delay posted by SmsPayTask's constructor has passed and picks the next step:
 * consume type 1 first fetches a server order, and any other type sends the SMS at once on
 * PayUtil.executor.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import com.cj.xinhai.show.pay.prompt.FrontTimeDelay.FreedGapListener;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayUtil;

class GapTimeListener implements FreedGapListener {
	final SmsPayTask task;
	GapTimeListener(SmsPayTask task) {
		this.task = task;
	}
	
	@Override
	public void onFreedGapTimeListener() {
		
		if (task.params.getConsumeType() == 1) {
			Logger.log("aaaa", "get orderid----------");
			task.requestOrder(task.params);
		} else {
			PayUtil.executor.execute(new SendSmsRunnable(GapTimeListener.this));
		}
	}
}
