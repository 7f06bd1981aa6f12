package com.cj.xinhai.show.pay.upload;

import com.cj.xinhai.show.pay.callback.OrderUploadResultCallback;
import com.cj.xinhai.show.pay.db.PayOrder;
import com.cj.xinhai.show.pay.prompt.Logger;

import org.json.JSONObject;

import com.cj.lib.app.http.HttpManager.HttpCallback;

/**
 * Turns the HTTP reply into an OrderUploadResultCallback result and hands the order back with it, so that a
 * stored order can be deleted once its upload succeeds.
 */
final class ChargebackCallback implements HttpCallback {
	final OrderUploadResultCallback callback;
	final PayOrder order;

	ChargebackCallback(OrderUploadResultCallback payCallback, PayOrder payOrder) {
		callback = payCallback;
		order = payOrder;
	}

	@Override
	public void onHttpListener(boolean success, Object data) {
		// The cast assumes the HTTP layer delivers a JSONObject for this request.
		handleResponse(success, (JSONObject) data);
	}

	public void handleResponse(boolean success, JSONObject result) {
		Logger.info("短代支付完上传订单返回：" + result.toString());
		// Counts as success only if the transport succeeded and the body has "result" equal to 1.
		// A missing key is read as 0, which means failure.
		boolean ret = success && result.optInt("result", 0) == 1;
		if (ret) {
			if (callback != null) {
				callback.onResult(true, order);
			}
		} else {
			if (callback != null) {
				// The order goes back to the caller so it can be kept for a later retry.
				callback.onResult(false, order);
			}
		}
	}
}
