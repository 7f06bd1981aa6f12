/*
 * Message handler owned by the billing handler and tied to the looper of the thread that built it;
 * QueryInventoryListener schedules the delayed teardown through it.
 */
package com.cj.xinhai.show.pay.handler;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {

	final InAppBillingHandler owner ;
	MainMessageHandler(InAppBillingHandler owner) {
		super();
		this.owner = owner ;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			break;
		case 1:

			break;
		}
	}

}
