/*
 * Sends the payment SMS for the task's amount on the executor thread when no server order is
 * needed.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

class SendSmsRunnable implements Runnable {
	final GapTimeListener listener;
	SendSmsRunnable(GapTimeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.task.sendSms(listener.task.params.getPayMoney());
	}
}
