package com.cj.xinhai.show.pay.callback;

import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;

/**
 * Reports a payment status together with the channel that produced it. tag and obj carry optional
 * extra data.
 */
public interface PayCallBack {

	/**
	 * 支付状态回调函数
	 * @param status 支付状态
	 * @param type 用来标记支付渠道
	 * 
	 * @param tag 附加字段
	 */
	void onPayCallBack(PayStatusType.PayStatus status, PayChannel.ChannelType type, int tag, Object obj);
}
