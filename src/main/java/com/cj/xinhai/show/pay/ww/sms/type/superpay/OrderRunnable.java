/*
 * Sends the payment SMS for the task's amount on the executor thread after the order request
 * succeeds.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

class OrderRunnable implements Runnable {
	final OrderHttpCallback callback;
	OrderRunnable(OrderHttpCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.task.sendSms(callback.task.params.getPayMoney());
	}
}
