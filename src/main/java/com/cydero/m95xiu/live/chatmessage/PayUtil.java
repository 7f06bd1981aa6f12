/*
 * Drives coin purchases and coin recharges for the logged-in user cached in AppPrefs. Each payFor*
 * method fixes a type code and goes through dispatchPurchase, which checks login and the cached
 * balance. A short balance starts the recharge flow of startPay. Otherwise types 10 and 12 post to
 * /pay/pay_gold.php with SongBuyCallback, and all other types post to /app/mallbuy/gold_buy.php
 * with GoldBuyCallback. Outcomes arrive asynchronously through those callbacks, which close the
 * loading dialog and refresh the cached user on success. payByPc separately starts the PC recharge
 * screen with a shared tip listener.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;
import android.util.Log;

import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.PayLauncher;
import com.cj.xinhai.show.pay.activity.PcPayActivity;
import com.cj.xinhai.show.pay.callback.PayByPCListener;
import com.cj.xinhai.show.pay.model.RechargeConfig;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RangeMoneyManager;
import com.cydero.m95xiu.util.UiUtils;

/**
 * 支付工具类
 */
public class PayUtil {

	/**
	 * 进行PC充值
	 * 
	 * @param context
	 */
	public static void payByPc(Context context, String tid, String vipliveid) {
		// The pay library's config gets the application context, while PayLauncher.init gets the
		// caller's context.
		PayConfig.setAppContext(LokApp.getInstance().getApplicationContext());
		int operator = SimInfo.getOperatorType(context);
		switch (operator) {
		default:
			PayLauncher.init(context, tid, vipliveid);
			// A static setter, so the one shared listener serves every PC pay screen.
			PcPayActivity.setPayByPCListener(pcPayListener);
			return;
		}
	}
	
	/**
	 * 检查余额是否足够支出金额
	 * @param amount
	 * @return
	 */
	public static boolean hasEnoughCoins(int amount) {
		// Checks the cached balance only, with no server round trip; e.g. a balance of 1000 passes
		// for amount 1000 but fails for 1001.
		return AppPrefs.getInstance().getUser().getuCoin() >= amount;
	}

	/**
	 * 充值, onResult中第一个参数为true，表示本地充值金额验证成功， 为false表示本地充值金额验证失败
	 * @param context
	 * @param resultCallback result.first 是否充值成功， result.second 错误信息
	 */
	public static void startPay(final Context context, final ResultCallback resultCallback) {
		// Without a login the pay library is never launched; the caller gets false and a message
		// at once.
		if( !AppPrefs.getInstance().isLogin()) {
			UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_1));
			if (resultCallback != null) {
				resultCallback.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_2));
			}
			return;
		}
		
		// Parameters come from the cached user, with the recharge discount config from
		// RangeMoneyManager attached.
		PayParams payParams = buildPayParams();
		payParams.setDiscountBean(getDiscountBean());	//传入打折充值参数
		
		// Returns at once; the outcome reaches resultCallback later through PayResultListener.
		PayLauncher.startPay(context, payParams, new PayResultListener(context, resultCallback));
	}
	
	/**
	 * 购买道具 & 金币
	 * 购买：VIP月卡 
	 * 购买：爱车 
	 * @param  payType 5-金币, 6-道具, 7-座驾, 41-VIP月卡
	 * @param  version 道具或座驾的id
	 */
	private static void buyGoldCoins(final Context context,final int payType, int gold, final int version, int month, int song_id,String nickname,  ActionCallback actionCallback) {
		// Repeats the check dispatchPurchase already made, here with its own toast and message.
		if( ! hasEnoughCoins( gold) ){
			UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_05));
			if (actionCallback != null) {
				actionCallback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_06), null);
			}
			return;
		}

		// Closing any open loading dialog first keeps them from stacking; GoldBuyCallback closes
		// this one when the reply comes.
		DialogUtil.dismissLoadingDialog();
		DialogUtil.showLoadingDialog(context, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_8), false, null);
		HttpManager.RequestParams requestParams = new HttpManager.RequestParams();
		// Every value is sent as a string; for payForCar the car id travels in "props", for the
		// other types reaching here it is "0".
		requestParams.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
		requestParams.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());		
		requestParams.addParam("gold", "" + gold);
		requestParams.addParam("type", payType + "");
		requestParams.addParam("props", version + "");
		requestParams.addParam("month", month + "");
		requestParams.addParam("song_id", song_id + "");
		requestParams.addParam("nickname", nickname);

		Log.i("ffff", "buyGoods： type=" + payType + ", gold=" + gold);
		ApiClient.postWithCommon("/app/mallbuy/gold_buy.php",
				requestParams, new GoldBuyCallback(payType, gold, context, actionCallback));
	}

	/**
	 * 购买点歌&昵称
	 * @param context
	 * @param payType 10-歌曲, 12-昵称
	 * @param actionCallback
	 */
	private static void buyCar(final Context context, final int payType, int gold, int carType, int month,int song_id, String nickname, ActionCallback actionCallback) {
		// Same repeated balance check as in buyGoldCoins, with different message texts.
		if( ! hasEnoughCoins(gold)){
			UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_011));
			if (actionCallback != null) {
				actionCallback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_012), null);
			}
			return;
		}
	
		DialogUtil.dismissLoadingDialog();
		DialogUtil.showLoadingDialog(context, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_14), false, null);
		HttpManager.RequestParams requestParams = new HttpManager.RequestParams();
		requestParams.addParam("uid", AppPrefs.getInstance().getUser().getuId() + "");
		requestParams.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());		
		requestParams.addParam("gold", gold + "");
		requestParams.addParam("type", payType + "");
		// Through dispatchPurchase, types 10 and 12 always pass props 0, so car_id goes out as
		// "0".
		requestParams.addParam("car_id", carType + "");
		requestParams.addParam("month", month + "");
		// song_id comes from payForSong and nickname from payForNickname; each is 0 or "" for the
		// other type.
		requestParams.addParam("song_id", song_id + "");
		requestParams.addParam("nickname", nickname);

		Log.i("ffff", "buySongs： type=" + payType + ", gold=" + gold);
		// SongBuyCallback reads this endpoint's "result" field and closes the loading dialog.
		ApiClient.postWithCommon("/pay/pay_gold.php",
				requestParams, new SongBuyCallback(payType, gold, context, actionCallback));
	}

	private static void dispatchPurchase(Context context, final int payType, int gold, int props, int month, int song_id,String nickname, ActionCallback actionCallback) {
		// Login is checked before balance, so a logged-out user is never sent to recharge.
		if( ! AppPrefs.getInstance().isLogin() ){
			UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_21));
			if (actionCallback != null) {
				actionCallback.onAction(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_22), null);
			}
			return;
		}

		// On a short balance this toasts and opens the recharge flow, whose failure result reaches
		// actionCallback through PayFailureForwarder. The branch below is then skipped.
		if(! hasEnoughCoins(gold) ){
			UiUtils.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_020));
			startPay(context, new PayFailureForwarder(actionCallback));
			// The purchase is not retried after a recharge; actionCallback only hears about a
			// failed recharge.
			return;
		}

		// 歌曲(10)和昵称(12)走单独的接口
		if (payType == 10 || payType == 12) {
			buyCar(context, payType, gold, props, month, song_id, nickname, actionCallback);
		} else {
			// Types 5, 6, 7, 41 and any other code take this path.
			buyGoldCoins(context, payType, gold, props,  month, song_id, nickname, actionCallback);
		}
	}
	
	/**
	 * 充值
	 * @param context
	 * @param gold   商品金额
	 * @param month  购买月数，若非月卡请求，则此字段为0就可以了。
	 */
	public static void payForGold(final Context context, int gold, int month, ActionCallback actionCallback) {
		// Type 5 with no item, song or nickname; month is passed through as given.
		dispatchPurchase(context,5, gold, 0, month, 0, "", actionCallback);
	}

	/** 购买道具 */
	public static void payForProps(final Context context, int gold, int month, ActionCallback actionCallback) {
		dispatchPurchase(context,6, gold, 0, month, 0, "", actionCallback);
	}

	/** 购买VIP月卡
	 * @param context
	 * @param gold  支付的金币
	 * @param month 购买的年月 
	 * */
	public static void payForMonth(final Context context, int gold, int month, ActionCallback actionCallback) {
		dispatchPurchase(context,41, gold, 0, month, 0, "", actionCallback);
	}

	/** 购买座驾 */
	public static void payForCar(final Context context, int gold, int carId, int month,	ActionCallback actionCallback) {
		// The car id rides in the props slot, which buyGoldCoins sends as "props".
		dispatchPurchase(context,7, gold, carId, month, 0, "", actionCallback);
	}

	/** 购买点歌 */
	public static void payForSong(final Context context, int song_id, int gold, ActionCallback actionCallback) {
		// Note the order: song_id comes before gold here, unlike the other payFor* methods.
		dispatchPurchase(context,10, gold, 0, 0, song_id, "", actionCallback);
	}

	/** 购买昵称 */
	public static void payForNickname(final Context context, String nickname, ActionCallback actionCallback) {
		// The price is fixed at 1000 coins, so the balance check needs at least 1000 whatever the
		// nickname.
		dispatchPurchase(context,12, 1000, 0, 0, 0, nickname, actionCallback);
	}

	static void showPurchaseFailure(final int payType, int version, int gold) {
		switch (payType) {
		case 5:
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_022);
			break;
		case 6:
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_023);
			break;
		case 7:
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_24);
			break;
		case 8:
			LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_25);
			break;
		case 9:
			LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_26);
			break;
		case 10:
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_27);
			break;
		case 11:
			LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_28);
			break;
		case 12:
			LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_29);
			break;
		case 41:
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_payutil_024);
			break;
		default:
		}
	}

	/**
	 * 获取折扣Bean
	 * @return 返回RechargeConfig对象
	 */
	private static RechargeConfig getDiscountBean(){
		return RangeMoneyManager.getInstance().getRechargeConfig();
	}

	/** 构建一个充值参数对象 */
	private static PayParams buildPayParams() {
		// Every field reads AppPrefs' cached user; startPay checks login before calling this.
		PayParams payParams = new PayParams();
		payParams.setAccount(AppPrefs.getInstance().getUser().getuName());	//设置用户
		payParams.setUid(AppPrefs.getInstance().getUser().getuId());
		payParams.setNickName(AppPrefs.getInstance().getUser().getuNickName());
		payParams.setSession_id(AppPrefs.getInstance().getUser().getuSessionId());
		payParams.setCur_user_coins(AppPrefs.getInstance().getUser().getuCoin());	//设置当前账户金币
		payParams.setConsumeType(1);						//存入充值金币
		payParams.setImei(AppConfig.imei);
		payParams.setGoods(AppPrefs.getInstance().getUser().getuCoin());
		return payParams;
	}

	/**
	 * One static instance, installed on PcPayActivity by every payByPc call.
	 */
	private static PayByPCListener pcPayListener = new PcPayTipUpdater() ;

}
