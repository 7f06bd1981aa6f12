/*
 * Handler that runs checkOrder() on its OrderChecker for message 0, the delayed retry; other codes
 * are ignored.
 */
package com.cj.xinhai.show.pay.ordercheck;

import android.os.Handler;
import android.os.Message;

class CheckHandler extends Handler{
	final OrderChecker checker;
	
	CheckHandler(OrderChecker checker){
		this.checker=checker;
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what){
		case 0:
			checker.checkOrder();
			break;
		default:
			break;
		}
	}
	
	
}
