/*
 * Drives one SMS payment from start to result. The constructor shows a loading dialog, registers a
 * receiver for the SMS sent-status broadcast and schedules GapTimeListener behind the front delay.
 * From there, either requestOrder fetches a server order whose callback calls sendSms, or sendSms
 * runs directly. sendSms signs the configured content and sends it. A send error or the
 * sent-status broadcast reaches PayResultHandler as message 0 or 2, which dismisses the dialog and
 * unregisters the receiver.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cj.xinhai.show.pay.callback.PayCallBack;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.AppConfig;
import com.cj.xinhai.show.pay.prompt.FrontTimeDelay;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.view.PayRequestDialog;
import com.cj.xinhai.show.pay.ww.sms.bean.SmsItem;

import java.util.ArrayList;
import java.util.Iterator;

public class SmsPayTask {

	private String spName = "";
	/**
	 * initPayNames sets payName from the pay type, and it prefixes the statistics messages logged
	 * by PayResultHandler.
	 */
	String payName = "";
	/**
	 * orderId and serverId stay empty unless OrderHttpCallback fills them from a result-1 reply;
	 * serverId feeds buildSmsContent and orderId the success callback.
	 */
	String orderId = "";
	String serverId = "";

	Context context;
	PayParams params;
	PayCallBack callback;

	private PendingIntent sentIntent;
	private BroadcastReceiver resultReceiver;
	private SmsItem smsMessage;

	PayRequestDialog loadingDialog;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates the task; results posted from the executor or the receiver are handled there.
	 */
	Handler handler = new PayResultHandler(this);

	public SmsPayTask(Context context, PayParams params, PayCallBack callBack, SmsItem msg) {

		loadingDialog = new PayRequestDialog(context);
		loadingDialog.show();

		this.context = context;
		this.params = params;
		this.smsMessage = msg;
		this.callback = callBack;

		initPayNames();

		unregisterResultReceiver();
		registerResultReceiver();

		// Must come after registerResultReceiver, because sendSms passes sentIntent, which is only
		// created there.
		FrontTimeDelay.postWithDelay(context, new GapTimeListener(this));
	}

	private String buildSmsContent(String content) {
		// Null or empty content returns null and makes sendSms post message 0; this happens, for
		// example, when the amount has no configured message.
		if (null == content || content.equals("")) {
			return null;
		}
		// Consume type 1 appends serverId to the channel text, so the signed SMS also carries the
		// server order id.
		if (params.getConsumeType() == 1) {
			content = SmsSignUtil.sign(PayUtil.getWmImei(), PayUtil.getSmsImsi(context), content,
					AppConfig.getChannel() + serverId);
		} else {
			content = SmsSignUtil.sign(PayUtil.getWmImei(), PayUtil.getSmsImsi(context), content, AppConfig.getChannel());
		}
		return content;
	}

	public void sendSms(int payMoney) {
		if (smsMessage == null) {
			Logger.log("send smm msg parameters error...");
			handler.sendEmptyMessage(0);
			return;
		}

		String phone = smsMessage.getPhone();
		String content = buildSmsContent(smsMessage.getContent());

		Logger.log("smm phone-->" + phone + "\n smm content-->" + content + "\n");

		if (phone == null || content == null) {
			Logger.log("send smm msg parameters error...");
			handler.sendEmptyMessage(0);
			return;
		}

		try {
			SmsManager manager = SmsManager.getDefault();
			// divideMessage splits long text; every part carries the same sentIntent, so the
			// receiver can be notified once per part.
			ArrayList<String> cmds = manager.divideMessage(content);
			Iterator<String> it = cmds.iterator();
			while (it.hasNext()) {
				manager.sendTextMessage(phone, null, it.next(), sentIntent, null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			handler.sendEmptyMessage(0);
			Logger.log("send smm exception");
		}
	}

	private void registerResultReceiver() {
		Intent sentIntentTemp = new Intent("com.cj.process.sms.cmcc.super.pay");
		// The fixed action ties this PendingIntent to the receiver registered just below with the
		// same action filter.
		sentIntent = PendingIntent.getBroadcast(context, 0, sentIntentTemp, 0);

		resultReceiver = new SmsResultReceiver(this);
		context.registerReceiver(resultReceiver, new IntentFilter("com.cj.process.sms.cmcc.super.pay"));
	}

	final void unregisterResultReceiver() {
		// Nulling the field turns later calls into no-ops; every PayResultHandler branch calls
		// this.
		if (resultReceiver != null && context != null) {
			context.unregisterReceiver(resultReceiver);
		}
		resultReceiver = null;
	}

	private void initPayNames() {
		// Pay types 19 and 22 to 29 get names and any other type gets "error"; SuperPaySms.pay
		// builds a task only for these types.
		switch (params.getPayType()) {
		case 19:
			spName = "scmcc";
			payName = "超级移动支付";
			break;
		case 22:
			spName = "spHD";
			payName = "超级移动高清版";
			break;
		case 23:
			spName = "spGold";
			payName = "超级移动豪华版";
			break;
		case 24:
			spName = "spElite";
			payName = "超级移动精华版";
			break;
		case 25:
			spName = "spSpec";
			payName = "超级移动特别版";
			break;
		case 26:
			spName = "spBle";
			payName = " 超级移动尊贵版 ";
			break;
		case 27:
			spName = "spIp6";
			payName = "超级移动抢ip6版";
			break;
		case 28:
			spName = "spExp";
			payName = "超级移动体验版 ";
			break;
		case 29:
			spName = "spBest";
			payName = "超级移动Best版";
			break;
		default:
			spName = "error";
			payName = "error";
			break;
		}
	}

	void requestOrder(PayParams params) {

		Logger.log("aaaa", "super -- > " + "进入   http 请求  ..............");

		RequestParams p = new RequestParams();
		p.addIntParam("uid", params.getUid());
		p.addParam("session_id", params.getSession_id());
		p.addIntParam("price", params.getPayMoney());
		p.addIntParam("pay_type", params.getPayType());
		p.addIntParam("consume_type", params.getConsumeType());

		Logger.log("aaaa", "super -- > " + params.getUid() + "+" + "***" + "+" + params.getPayMoney() + "+" + params.getPayType()
				+ "+" + params.getConsumeType());

		HttpUtil.getJson("/pay2/mobile/user_pay.php", p, new OrderHttpCallback(this));

	}

}
