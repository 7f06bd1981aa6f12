/*
 * Receives the JSON reply to the order request. When result is 1, it stores the server's orderid
 * and id on the task and sends the SMS off the callback thread. Any other outcome posts message 0,
 * so PayResultHandler shows the failure dialog.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayUtil;

import org.json.JSONObject;

class OrderHttpCallback implements HttpCallback {
	final SmsPayTask task;
	OrderHttpCallback(SmsPayTask task) {
		this.task = task;
	}
	@Override
	public void onHttpListener(boolean httpSuccessed, Object obj) {
		JSONObject data = (JSONObject) obj;
		handleResponse(httpSuccessed, data);
	}
	
	public void handleResponse(boolean httpSuccessed, JSONObject obj) {
		
		Logger.log("aaaa", "httpSuccessed:+" + httpSuccessed + ";--obj.toString():+" + obj);
		
		
		if (httpSuccessed && obj != null) {
			try {
				// A missing result field reads as 0 and so counts as a refusal.
				int result = obj.optInt("result", 0);
				if (result == 1) { // 请求成功
					task.orderId = obj.optString("orderid", "");
					// serverId is later appended to the channel text inside the signed SMS body.
					task.serverId = obj.optString("id", "");
					PayUtil.executor.execute(new OrderRunnable(OrderHttpCallback.this));
				} else { // 服务器拒绝
					task.handler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				
				Logger.log("aaaa", "super -- > " + "进入   http 请求  ...异常");
				
				task.handler.sendEmptyMessage(0);
			}
		} else { // 请求错误
			task.handler.sendEmptyMessage(0);
		}
	}
}
