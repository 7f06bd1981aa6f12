/*
 * Handles the server's reply to an Alipay order request. It reports each outcome to the pay
 * handler's message handler, with what 0 carrying an error text and what 1 the order id, and logs
 * a statistics event for each branch. When the reply holds order data, it passes that string to
 * startPayTask. The response object is cast to JSONObject without a check.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayStatistics;

import org.json.JSONObject;

class AlipayOrderCallback implements HttpManager.HttpCallback {
	final AliPayHandler payHandler;
	final PayParams params;
	
	AlipayOrderCallback(AliPayHandler handler, PayParams params){
		payHandler = handler;
		this.params = params;
	}

	@Override
	public void onHttpListener( boolean success, Object object ) {
		JSONObject obj = (JSONObject) object;
		handleResponse(success, obj );
	}

	public void handleResponse( boolean isSuccess, JSONObject object) {
		Log.v("---bqt", "支付宝，状态：：" + isSuccess );
		Log.v("---bqt", "支付宝，数据：：" + object.toString() );
		
		if ( !isSuccess ) { 
			// 支付发生异常
			payHandler.handler.sendMessage( payHandler.handler.obtainMessage(0, "支付发生异常") );
			PayStatistics.logPayEvent(payHandler.activity, "u_pay_alipay" , params, "s_支付发生异常");
		} else {
			// A missing or non-numeric "result" reads as 0 and takes the failure branch; only 1
			// counts as an issued order.
			int state = object.optInt("result",0);
			if ( state == 1 ) { // 获取订单成功
				payHandler.orderId = object.optString("oid","");
				if ( payHandler.orderId != null ) {
					payHandler.handler.sendMessage( payHandler.handler.obtainMessage(1, payHandler.orderId) );
					PayStatistics.logPayEvent(payHandler.activity, "u_pay_alipay" , params, "s_获取服务器订单成功");
				} else {
					// 支付发生异常
					payHandler.handler.sendMessage( payHandler.handler.obtainMessage(0, "支付发生异常") );
					PayStatistics.logPayEvent(payHandler.activity, "u_pay_alipay" , params, "s_获取服务器订单失败");
				}
				
				// Payment starts only when "data" is present; if it is absent, an error message
				// and event follow the order-id message already sent above.
				String orderInfo = object.optString("data", null);
				if ( orderInfo != null ) {
					// 启动支付
					payHandler.startPayTask( orderInfo );
				} else {
					// 支付发生异常
					payHandler.handler.sendMessage( payHandler.handler.obtainMessage(0, "支付发生异常") );
					PayStatistics.logPayEvent(payHandler.activity, "u_pay_alipay" , params, "s_支付发生异常");
				}
			} else {
				// 支付失败
				payHandler.handler.sendMessage( payHandler.handler.obtainMessage(0, object.optString("msg", "支付发生异常")) );
				PayStatistics.logPayEvent(payHandler.activity, "u_pay_alipay" , params, "s_支付发生异常");
			}
		}
	}
}
