package com.cj.xinhai.show.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.callback.PayCallback;
import com.cj.xinhai.show.pay.ordercheck.PayCallbackHandler;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.web.sms.SmsPayManager;

public class PayLauncher {
	
	/**
	 * 初始化支付组件
	 * @param context 上下文对象
	 * @param channel 渠道号
	 * @param banner
	 */
	public static void init(Context context, String channel, String banner) {

		// The channel must be set before reportPlayActive, which reads it back from PayConfig.
		PayConfig.setChannel(channel);
		PayConfig.setAccount(banner);
		
		String imei = PayUtil.getImei(context);
		String ismi = SimInfo.getImsi(context);
		String phone = SimInfo.getPhoneNumber(context);
		// Null device values are stored as empty strings, so PayConfig getters never hand out null
		// here.
		PayConfig.setImeiAndPhone(imei == null ? "" : imei, phone == null ? "" : phone);
		PayConfig.setUserToken(ismi == null ? "" : ismi);
		
		Logger.log("pay imei: " + PayConfig.getImei()+"-- pay imsi: "+PayConfig.getUserToken());
		
		SmsPayManager.init(context);
		
		reportPlayActive();
	}
	
	/**
	 * 
	 * @param context 上下文对象
	 * @param params 支付参数
	 * @param callback 支付回调方法
	 */
	public static void startPay(Context context, PayParams params, PayCallback callback) {
		
		// Null params are reported as a failure through both callbacks with 0 coins, and no
		// activity is started.
		if (params == null) {
			if (callback != null) {
				callback.onPayListener(PayStatusType.PayStatus.PSE_FAILED, 0);
				callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_FAILED, false, 0, null);
			}
			
			return;
		}
		
		startPayActivity(context, params, callback);
	}
	
	private static void startPayActivity(Context context, PayParams params, PayCallback callback) {		
		Intent intent = new Intent(context, PayCoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payparams", params);
        intent.putExtras(bundle);				
		context.startActivity(intent);
		
		// The callback is kept as a static on PayCoreActivity, so each new payment replaces the
		// previous one.
		PayCoreActivity.setOnPayCallback(PayCallbackHandler.create(context, params, callback));
	}
	
	private static void reportPlayActive(){
		// version 标记为1
		// channel 渠道号
		HttpManager.RequestParams params = new HttpManager.RequestParams();
		// The version is always sent as "1".
		params.addParam("version", "1");
		params.addParam("channel", PayConfig.getChannel());
		
		HttpUtil.postJson("/active/play_active.php", params, new BannerResponseListener());
	}
}
