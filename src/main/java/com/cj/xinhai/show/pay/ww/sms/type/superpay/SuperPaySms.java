/*
 * Entry point for this SMS payment channel. loadConfig parses a JSON config into the pay type, the
 * signing credentials handed to SmsSignUtil and a map from amount to SMS content. pay looks up the
 * content for the requested amount and, for a supported pay type, starts an SmsPayTask; otherwise
 * it reports failure to the callback at once. loadConfig must run before pay, since payType starts
 * at 0, which takes the failure branch.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import android.content.Context;

import com.cj.xinhai.show.pay.callback.PayCallBack;
import com.cj.xinhai.show.pay.type.PayChannel.ChannelType;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.ww.sms.bean.SmsItem;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 超级移动短信支付
public class SuperPaySms {
	private static SuperPaySms instance = null;

	private ConcurrentHashMap<Integer, String> messages = new ConcurrentHashMap<Integer, String>();
	private int payType = 0;
	private PayConfig config = new PayConfig();

	private SuperPaySms() {

	}

	/**
	 * Created on the first call; the instance keeps the last loaded config.
	 */
	public static SuperPaySms getInstance() {
		if (instance == null) {
			instance = new SuperPaySms();
		}
		return instance;
	}

	// 设置支付参数
	public void loadConfig(String payConfig) {
		// Empty input leaves the previous config untouched, including payType.
		if (payConfig == null || payConfig.equals("{}") || payConfig.equals("")) {
			return;
		}
		try {
			JSONObject smsPayCfgObject = new JSONObject(payConfig);
			payType = smsPayCfgObject.optInt("spType", 0);
			config.setAppId(smsPayCfgObject.optString("appid", null));
			config.setAppNo(smsPayCfgObject.optString("appno", null));
			config.setAppKey(smsPayCfgObject.optString("appkey", null));
			config.setApkPass1(smsPayCfgObject.optString("apkpass1", null));
			config.setApkPass2(smsPayCfgObject.optString("apkpass2", null));
			config.setApkPass3(smsPayCfgObject.optString("apkpass3", null));

			// An invalid string makes the JSONObject constructor throw before any field or map
			// entry changes.
			messages.clear();

			String d30 = smsPayCfgObject.optString("30", null);
			String d20 = smsPayCfgObject.optString("20", null);
			String d10 = smsPayCfgObject.optString("10", null);
			String d6 = smsPayCfgObject.optString("6", null);
			String d2 = smsPayCfgObject.optString("2", null);

			// ConcurrentHashMap rejects null values, so a missing amount key is stored as the
			// empty string, which buildSmsContent later treats as no content.
			messages.put(30, smsPayCfgObject.optString("30", d30 == null ? "" : d30));
			messages.put(20, smsPayCfgObject.optString("20", d20 == null ? "" : d20));
			messages.put(10, smsPayCfgObject.optString("10", d10 == null ? "" : d10));
			messages.put(6, smsPayCfgObject.optString("6", d6 == null ? "" : d6));
			messages.put(2, smsPayCfgObject.optString("2", d2 == null ? "" : d2));

			SmsSignUtil.setConfig(config);// SDK签名参数配置
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void pay(Context context, PayParams params, PayCallBack callBack) {

		SmsItem item = new SmsItem();
		item.setPhone("1065842410");
		// Amounts other than 30, 20, 10, 6 and 2 find no entry, so the content is null and
		// SmsPayTask.sendSms reports failure.
		item.setContent(messages.get(params.getPayMoney()));

		switch (payType) {
		case 19:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:

			Logger.log("支付方式----->" + payType);

			// Replaces the caller's pay type with the configured one, which SmsPayTask uses for
			// its names and the order request.
			params.setPayType(payType);

			new SmsPayTask(context, params, callBack, item);

			PayStatistics.logPayEvent(context, "u_pay_sms", params, getPayName());
			break;
		default:
			if (callBack != null) {
				callBack.onPayCallBack(PayStatus.PSE_FAILED, ChannelType.CTE_NULL, 0, null);
			}
			break;
		}
	}

	private String getPayName() {
		String payName = "error";
		switch (payType) {
		case 19:
			payName = "超级移动支付充值";
			break;
		case 22:
			payName = "超级移动高清版充值";
			break;
		case 23:
			payName = "超级移动豪华版充值";
			break;
		case 24:
			payName = "超级移动精华版充值";
			break;
		case 25:
			payName = "超级移动特别版充值";
			break;
		case 26:
			payName = " 超级移动尊贵版充值 ";
			break;
		case 27:
			payName = "超级移动抢ip6版充值";
			break;
		case 28:
			payName = "超级移动体验版充值 ";
			break;
		case 29:
			payName = "超级移动BEST充值";
			break;
		}
		return payName;
	}

}
