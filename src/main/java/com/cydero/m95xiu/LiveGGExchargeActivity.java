/*
 * Lets the user trade game points for coins: guessing-game points when the extra "excharge_type"
 * is 1, fruit points otherwise. On creation it builds the views and posts a list request for the
 * chosen type. handleExchangeListResponse stores the coin and point balances, fills exchangeParent
 * with one row per offered amount, and then calls updateView. A tap on a row or on the all-points
 * button goes through exchange, which checks the balance locally. It then either posts a guess
 * exchange request or hands a fruit exchange to the static listener and waits for a local
 * broadcast. coinCount and scoreCount are the shared state that every step reads and redraws from.
 */
package com.cydero.m95xiu;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveGGExchargeActivity extends BaseActivity implements View.OnClickListener {

	final static String TAG = LiveGGExchargeActivity.class.getName();

	/**
	 * Static, so it is shared by every instance and outlives the activity; onDestroy clears it, so
	 * a caller has to set it again before each opening for fruit exchanges and result callbacks to
	 * reach it.
	 */
	private static OnExchangeListener exchangeListener = null;

	private TextView nameView;

	private TextView coinCountView;

	private TextView jifenCountView;

	TextView reloadView;

	ProgressDialog progressDialog;

	/**
	 * Coin balance last reported by the server; updateView shows it in coinCountView.
	 */
	int coinCount;

	/**
	 * Point balance of the current type; exchange compares each requested amount against it, and
	 * updateView compares it against 10000 for the all-points button.
	 */
	int scoreCount;

	private TextView jifenView;

	private LinearLayout exchangeParent;

	LinearLayout oneshotParent;

	private TextView oneshotDes;

	private Button oneshotButton;
	// 兑换类型：1 为猜蛋，其余为水果，0 时关闭页面
	private int exchangeType;

	/**
	 * Must be set before a fruit exchange is tried, otherwise exchangeByFruit only shows a failure
	 * toast.
	 */
	public static void setExchangeListener(OnExchangeListener exchangeListener) {
		LiveGGExchargeActivity.exchangeListener = exchangeListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_game_excharge);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing extra reads as 0, which finishes the page.
			exchangeType = bundle.getInt("excharge_type", 0);
			Log.i(TAG, "excharge type " + exchangeType);
			if (exchangeType == 0) {
				finish();
			}
		}
		initViews();
	}

	@Override
	protected String getPageName() {
		return "积分兑换秀币-com.cydero.m95xiu.LiveGGExchargeActivity";
	}

	private void initViews() {
		TitleBar titleBar = new TitleBar(this);
		titleBar.setBackAndTitle("返回", "积分兑换秀币");

		nameView = (TextView) findViewById(R.id.tv_name);
		coinCountView = (TextView) findViewById(R.id.tv_coin_count);
		jifenCountView = (TextView) findViewById(R.id.tv_jifen_count);
		reloadView = (TextView) findViewById(R.id.tv_reload);
		jifenView = (TextView) findViewById(R.id.tv_jifen);
		exchangeParent = (LinearLayout) findViewById(R.id.ll_exchargeParent);
		oneshotParent = (LinearLayout) findViewById(R.id.ll_oneshotParent);
		oneshotDes = (TextView) findViewById(R.id.tv_oneshotDes);
		oneshotButton = (Button) findViewById(R.id.btn_oneshot);

		nameView.setText("兑换账号：" + AppPrefs.getInstance().getUser().getuNickName());
		jifenView.setText("账户积分：");
		// Any type other than 1 is labelled as fruit points, which matches the request branches
		// used later.
		if(exchangeType==1){
			jifenView.setText("猜蛋积分："); 
		}else{
			jifenView.setText("水果积分："); 
		}
		// Created before loadExchangeList because that call shows the dialog straight away.
		progressDialog = new ProgressDialog(this);

		loadExchangeList();

		String str = "加载失败，请点击重试！";
		SpannableString spanReload = new SpannableString(str);
		// 给文本加下划线
		UnderlineSpan underlineSpanReload = new UnderlineSpan();
		spanReload.setSpan(underlineSpanReload, 0, spanReload.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		reloadView.setText(spanReload, TextView.BufferType.SPANNABLE);

		reloadView.setOnClickListener(new LiveGGCloseClickListener(this));

	}

	// 按钮事件处理
	public void onClick(View view) {
		int exchangeItem = 0;
		switch (view.getId()) {
		// The all-points button spends the whole balance, e.g. a balance of 12345 requests an
		// exchange of 12345.
		case R.id.btn_oneshot:
			exchangeItem = scoreCount;
			exchange(exchangeItem);
			break;
		default:
			// Every other click comes from a row button, whose tag addExchangeItem set to its
			// amount as an Integer.
			exchangeItem = (Integer) view.getTag();
			exchange(exchangeItem);
			break;
		}
	}

	/**
	 * Redraws the balances and, only when at least one row exists, the all-points section. Above
	 * 10000 points that section is colourful, clickable and names the full balance. At exactly
	 * 10000 or below it stays grey and unclickable.
	 */
	final void updateView() {
		if (coinCountView != null) {
			coinCountView.setText(coinCount + "");
		}
		if (jifenCountView != null) {
			jifenCountView.setText(scoreCount + "");
		}
		if (exchangeParent.getChildCount() > 0) {
			Drawable drawable = getResources().getDrawable(R.drawable.excharge_oneshot_4coins_gray);
			String clickStr = "积分高于10000才可用哦";
			int bgResId = R.drawable.gray_color_btn_selector;
			oneshotButton.setClickable(false);
			if (scoreCount > 10000) {
				drawable = getResources().getDrawable(R.drawable.excharge_oneshot_4coins_colorful);
				clickStr = "兑换全部积分" + "（花费" + scoreCount + "积分）";
				bgResId = com.cj.xinhai.show.pay.R.drawable.main_color_btn_selector;
				oneshotButton.setClickable(true);
				oneshotButton.setOnClickListener(this);
			}
			oneshotDes.setText(clickStr);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			oneshotDes.setCompoundDrawables(drawable, null, null, null);
			oneshotButton.setBackgroundResource(bgResId);
			oneshotParent.setVisibility(View.VISIBLE);
		} else {
			oneshotParent.setVisibility(View.GONE);
		}
	}

	/**
	 * Both branches send the same uid and session id; only the endpoint and the reply listener
	 * differ by type.
	 */
	final void loadExchangeList() {
		progressDialog.show();
		RequestParams params = new RequestParams();
		params.addParam("uid", AppPrefs.getInstance().getUser().getuId() + "");
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		if(exchangeType == 1){
			requestGuessExchangeList(params);
		}else{
			requestFruitExchangeList(params);
		}
	}

	/**
	 * 请求猜蛋列表
	 */
	private void requestGuessExchangeList(RequestParams params) {
		ApiClient.postWithCommon("/recreation/guess_exchange_list.php", params, new LiveGGExchargeInfoListener(this));
	}

	/**
	 * 请求水果列表
	 */
	private void requestFruitExchangeList(RequestParams params) {
		ApiClient.postWithCommon("/app/fruit/fruit_exchange_list.php", params, new LiveGGExchargeInfoFallbackListener(this)); 
	}

	/**
	 * 处理兑换列表的返回结果
	 */
	void handleExchangeListResponse(JSONObject jsonObject) {
		int result = jsonObject.optInt("result", 0);

		// Only result 1 takes balances from the reply; any other or missing value zeroes both.
		if (result == 1) {
			coinCount = jsonObject.optInt("gold", 0);
			if(exchangeType == 1){
				scoreCount = jsonObject.optInt("guess_score", 0);
			}else{
				scoreCount = jsonObject.optInt("fruit_score", 0);
			}
		} else {
			coinCount = 0;
			scoreCount = 0;
			
		}
		Log.i("bqt", "++++++"+scoreCount);
		// Rows are rebuilt only when the array is present; a reply without it leaves the previous
		// rows in place.
		JSONArray exchangeList = jsonObject.optJSONArray("exchange_list");
		if (exchangeList != null) {
			exchangeParent.removeAllViews();
			int count = exchangeList.length();
			int itemCount = 0;
			for (int i = 0; i < count; i++) {
				try {
					// Entries must be strings holding a number. A non-string entry fails the cast
					// and a non-numeric one fails parsing; either is logged and skipped, as are
					// non-positive amounts. itemCount counts only rows that were added, so for
					// ["100","0","500"] the 100 row gets icon one and the 500 row gets icon two.
					int exchangeItem = Integer.valueOf((String) exchangeList.get(i));
					if (exchangeItem > 0) {
						addExchangeItem(exchangeItem, itemCount++, exchangeParent);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		updateView();
	}

	// 兑换处理
	private void exchange(int exchangeItem) {
		// Local check before any request: with 300 points, asking for 500 shows a toast and stops
		// without showing the progress dialog.
		if (scoreCount < exchangeItem) {
			ToastUtil.showToast(this, "亲,积分不足~");
			return;
		}
		progressDialog.show();
		RequestParams params = new RequestParams();
		params.addParam("uid", AppPrefs.getInstance().getUser().getuId() + "");
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		// params is built for both types, but only the guess request sends it; the fruit path
		// passes just the amount.
		params.addParam("exchange", exchangeItem + "");
		params.addParam("client_side", "2");
		params.addParam("action", "2");
		Log.v(TAG, "兑换：exchange-->" + exchangeItem);
		if(exchangeType == 1){
			requestGuessExchange(params);
		}else{
			exchangeByFruit(exchangeItem);
		}
	}

	private void requestGuessExchange(RequestParams params) {
		ApiClient.postWithCommon("/recreation/guess_exchange.php", params, new LiveGGExchangeResultListener(this));
	}

	/**
	 * 进行水果积分兑换秀币操作
	 */
	private void exchangeByFruit(int exchangeItem) {
		// Calls onExchange with 0 as the first argument and the amount as the second, then
		// registers updateReceiver for the local update broadcast.
		if (exchangeListener != null) {
			exchangeListener.onExchange(0, exchangeItem);
			this.registerUpdateReceiver();
		} else {
			Toast.makeText(this, "兑换失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void registerUpdateReceiver() {
		Log.i(TAG, "registerBroacastReceiver");
		// Registered through LocalBroadcastManager, so only broadcasts sent inside this app
		// process reach it.
		IntentFilter intentFilter = new IntentFilter("com.cydero.m95xiu.LiveGGExchargeActivity.updateCoinsAndCredit");
		LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
	}

	private BroadcastReceiver updateReceiver = new LiveGGCoinReceiver(this);

	/**
	 * 处理兑换结果
	 */
	void handleExchangeResult(JSONObject jsonObject) {
		// Codes are 0 illegal request, 1 success, 2 user check failed and 3 not enough points. A
		// missing result reads as 0 and shows the illegal-request toast; unknown codes show a
		// generic failure toast.
		int result = jsonObject.optInt("result", 0);
		switch (result) {
		case 0:
			ToastUtil.showToast(this, "非法请求");
			break;
		case 1:
			// Server values replace the local ones, then the coin balance is saved to the stored
			// user so later reads of the user see it.
			coinCount = jsonObject.optInt("gold_now", 0);
			scoreCount = jsonObject.optInt("score_now", 0);
			updateView();
			AppPrefs.getInstance().getUser().setuCoin(coinCount);
			AppPrefs.getInstance().saveUser();
			if (exchangeListener != null) {
				exchangeListener.onExchange(coinCount, scoreCount);
			}
			ToastUtil.showToast(this, "兑换成功");
			break;
		case 2:
			ToastUtil.showToast(this, "用户校验错误");
			break;
		case 3:
			ToastUtil.showToast(this, "亲,积分不足~");
			break;
		default:
			ToastUtil.showToast(this, "兑换失败");
			break;
		}
	}

	/**
	 * 创建兑换项
	 * @param coin 兑换的秀币数
	 * @param children 项的序号，决定图标
	 * @param parent 父布局
	 */
	private void addExchangeItem(int coin, int children, ViewGroup parent) {
		View view = LayoutInflater.from(LiveGGExchargeActivity.this).inflate(
				R.layout.guess_game_excharge_layout, null);
		parent.addView(view);
		ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
		TextView tvCoin = (TextView) view.findViewById(R.id.tv_coin);
		TextView tvJifen = (TextView) view.findViewById(R.id.tv_jifen);
		Button btnExcharge = (Button) view.findViewById(R.id.btn_excharge);
		// children is the zero-based row index; rows 0 to 2 get their own icon and every later row
		// shares the fourth.
		switch (children) {
		case 0:
			ivIcon.setImageResource(R.drawable.ic_gg_one);
			break;
		case 1:
			ivIcon.setImageResource(R.drawable.ic_gg_two);
			break;
		case 2:
			ivIcon.setImageResource(R.drawable.ic_gg_three);
			break;
		default:
			ivIcon.setImageResource(R.drawable.ic_gg_four);
			break;
		}
		tvCoin.setText("兑换" + coin + "个秀币");
		if(exchangeType == 1){
			tvJifen.setText("(花费" + coin + "个猜蛋积分)");
		}else{
			tvJifen.setText("(花费" + coin + "个水果积分)");
		}
		// onClick reads this Integer tag back as the amount to exchange.
		btnExcharge.setTag(coin);
		btnExcharge.setOnClickListener(this);
	}

	// 兑换回调
	public interface OnExchangeListener {
		public void onExchange(int coinCount, int jifenCount);
	}

	@Override
	protected void onDestroy() {
		// Clearing the static listener stops it from outliving this activity.
		if (exchangeListener != null) {
			exchangeListener = null;
		}
		if (updateReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
		}
		super.onDestroy();
	}

}
