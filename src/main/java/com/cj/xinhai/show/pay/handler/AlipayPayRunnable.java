/*
 * Runs Alipay's PayTask.pay for one order string on whichever thread executes this Runnable, then
 * posts the raw result string to the pay handler's message handler as what 10.
 */
package com.cj.xinhai.show.pay.handler;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.cj.xinhai.show.pay.prompt.Logger;

class AlipayPayRunnable implements Runnable{
	final AliPayHandler payHandler;
	final String orderString;
	AlipayPayRunnable( AliPayHandler handler, String payInfo ){
		payHandler = handler;
		orderString = payInfo;
	}
	
	@Override
	public void run() {
		//start pay
		// 构造PayTask 对象
		PayTask alipay = new PayTask(payHandler.activity);
		// 调用支付接口
		String result = alipay.pay( orderString );
		
		Logger.log("alipay aliResult：" + result);
		
		Message msg = payHandler.handler.obtainMessage( 10, result );
		payHandler.handler.sendMessage(msg);
	}
}
