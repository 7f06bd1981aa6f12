/*
 * Result callback for one stored order upload. On success it deletes that order from the local
 * database by its pay time. On failure it only logs and leaves the row for a later upload.
 */
package com.cj.xinhai.show.pay.ordercheck;

import android.content.Context;

import com.cj.xinhai.show.pay.callback.OrderUploadResultCallback;
import com.cj.xinhai.show.pay.db.PayOrder;
import com.cj.xinhai.show.pay.db.PayOrderDao;
import com.cj.xinhai.show.pay.prompt.Logger;

class LocalOrderUploadListener implements OrderUploadResultCallback{
	final OrderUploadManager manager;
	final Context context;
	
	LocalOrderUploadListener(OrderUploadManager manager,Context context){
		this.manager=manager;
		this.context=context;
	
	}
	
	@Override
	public void onResult(boolean result, Object obj){
		//请求成功，
        if (result){
        	Logger.log("短代支付完上传订单成功。。。");
            // 删除本地订单数据
        	if (obj instanceof PayOrder){
        		new PayOrderDao(context)
        		.deleteByPayTime(((PayOrder) obj).getPayTime()).close();
        	}
            
        }else{
        	Logger.log("短代支付完上传订单失败");
        }
	}
}
