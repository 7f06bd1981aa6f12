/*
 * Answers the setup-failure dialog: confirm and cancel both fail the payment through the billing
 * handler, reached via the SetupFinishedListener that created this listener.
 */
package com.cj.xinhai.show.pay.handler;

import android.view.View;

import com.cj.xinhai.show.pay.prompt.AlertUtil;

class RetryClickListener implements AlertUtil.AlertListener {

	final SetupFinishedListener owner;
	
	RetryClickListener(SetupFinishedListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onConfirm( View v ) {
		owner.owner.notifyPayFailed();
	}

	@Override
	public void onCancel( View v ) {
		owner.owner.notifyPayFailed();
	}
	
	
}
