/*
 * Handles the result of one order upload. A success is only logged, while a failure writes the
 * order to the local table through a new PayOrderDao that is closed right after, so the order can
 * be uploaded later.
 */
package com.cj.xinhai.show.pay.upload;

import android.content.Context;

import com.cj.xinhai.show.pay.callback.OrderUploadResultCallback;
import com.cj.xinhai.show.pay.db.PayOrder;
import com.cj.xinhai.show.pay.db.PayOrderDao;
import com.cj.xinhai.show.pay.prompt.Logger;

final class OrderUploadCallback implements OrderUploadResultCallback{
	final Context context;
	final PayOrder order;

	OrderUploadCallback(Context context, PayOrder order) {
		this.context = context;
		this.order = order;
	}

	@Override
    public void onResult(boolean success, Object data) {
        if (success) {
            Logger.info("短代支付完上传订单成功。。。");
        } else {
            //保存到本地，等以后在上传
            new PayOrderDao(context).insert(this.order).close();
        }
    }
}
