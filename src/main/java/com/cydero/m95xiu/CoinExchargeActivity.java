/*
 * Lets the user trade diamonds for coins. Balances and the nickname come from the User cached in
 * AppPrefs, and ExchangeAdapter lists fixed amounts. Each row's button carries its amount as a tag
 * and reports clicks to this activity's onClick. onClick rejects amounts above the cached diamond
 * balance and otherwise calls submitExchange, which posts the request and hands the response to
 * CoinExchangeCallback. refreshBalance redraws the two balances from the cached User and is meant
 * to be called from outside this class.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CoinExchargeActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView nameText;
	private TextView coinText;
	private TextView diamondText;

	private ListView listView;
	private ExchangeAdapter exchangeAdapter;
	private List<Integer> exchangeOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin_excharge);
		// The amount list has to exist before bindViews attaches the adapter, because getCount and
		// getView read exchangeOptions.
		initCoinOptions();
		bindViews();
	}

	private void bindViews() {
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitles(
				LanguageUtil.getStringById(this,
						R.string.coin_excharge_return),
				LanguageUtil.getStringById(this, R.string.coin_excharge_title));
		titleBar.getRightText().setText(LanguageUtil.getStringById(this, R.string.coin_excharge_note));
		// This activity is the single click listener for the title bar's right text and for every
		// row's exchange button; onClick tells them apart by view id.
		titleBar.getRightText().setOnClickListener(this);
		// The User is read once here to fill the texts; later balance changes reach the screen
		// only through refreshBalance.
		User user = AppPrefs.getInstance().getUser();
		nameText = (TextView) findViewById(R.id.tv_name);
		coinText = (TextView) findViewById(R.id.tv_coin_count);
		diamondText = (TextView) findViewById(R.id.tv_diamond);
		listView = (ListView) findViewById(R.id.lv_coin_excharge);
		nameText.setText(LanguageUtil.getStringById(this, R.string.coin_excharge_account) + user.getuNickName());
		coinText.setText(user.getuCoin() + "");
		diamondText.setText(user.getDiamond() + "");
		exchangeAdapter = new ExchangeAdapter();
		listView.setAdapter(exchangeAdapter);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_coinexchargeactivity_1) + "-com.cydero.m95xiu.CoinExchargeActivity";
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.btn_excharge:
			// The tag is the Integer amount set in getView and unboxed here. With 800 diamonds,
			// tapping the 1000 row gives 1000 > 800, so only the toast is shown. Tapping 500 sends
			// a request, and an amount equal to the balance also passes the check.
			int tag = (Integer) view.getTag();
			if (tag > AppPrefs.getInstance().getUser().getDiamond()) {
				ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.coin_excharge_dimand_no_enough));
			} else {
				submitExchange(tag);
			}
			break;
		// Opens the diamond explanation screen without extras.
		case R.id.tv_send_dynamic:
			ToastUtil.startActivity(this, CoinExplainActivity.class, null);
			break;
		}
	}

	/**
	 * Caches one row's views; getView stores it as the row's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	public class ViewHolder {
		public ImageView icon;
		public TextView coinText;
		public TextView jifenText;
		public Button exchangeButton;
	}

	/**
	 * Each amount appears in its row both as the coins gained and as the diamonds spent, so the
	 * labels show a one-to-one rate.
	 */
	private void initCoinOptions() {
		exchangeOptions = new ArrayList<Integer>();
		exchangeOptions.add(200);
		exchangeOptions.add(500);
		exchangeOptions.add(1000);
		exchangeOptions.add(10000);
		exchangeOptions.add(50000);
	}

	public class ExchangeAdapter extends BaseAdapter {
		/**
		 * Holds the row being bound and is overwritten on every getView call, so its value only
		 * means something during that call.
		 */
		private ViewHolder holder;

		@Override
		public int getCount() {
			return exchangeOptions.size();
		}

		@Override
		public Object getItem(int position) {
			return exchangeOptions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated only when the list has no recycled view to reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(CoinExchargeActivity.this)
						.inflate(R.layout.guess_game_excharge_layout, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.coinText = (TextView) convertView
						.findViewById(R.id.tv_coin);
				holder.jifenText = (TextView) convertView
						.findViewById(R.id.tv_jifen);
				holder.exchangeButton = (Button) convertView
						.findViewById(R.id.btn_excharge);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every row uses the same icon; only the texts and the button tag vary with position.
			holder.icon.setImageResource(R.drawable.ic_gg_four);
			holder.coinText.setText(LanguageUtil.getStringById(CoinExchargeActivity.this, R.string.coin_excharge_excharge) + exchangeOptions.get(position)
					+ LanguageUtil.getStringById(CoinExchargeActivity.this, R.string.coin_excharge_excharge_coin));
			holder.jifenText.setText(LanguageUtil.getStringById(CoinExchargeActivity.this, R.string.coin_excharge_consume) + exchangeOptions.get(position)
					+ LanguageUtil.getStringById(CoinExchargeActivity.this, R.string.coin_excharge_consume_dimand));
			// The tag is reset on every bind, so a recycled button always carries the amount of
			// its current position.
			holder.exchangeButton.setTag(exchangeOptions.get(position));
			holder.exchangeButton.setOnClickListener(CoinExchargeActivity.this);

			return convertView;
		}
	}

	/**
	 * Shows a loading dialog and then posts the session id, user id and chosen amount to the
	 * exchange endpoint. The result, including any balance update, is handled by
	 * CoinExchangeCallback, which is given this activity.
	 */
	private void submitExchange(int exchange) {
		DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(this, R.string.coin_excharge_submitting), false, null);
		RequestParams requestParams = new RequestParams();
		User user = AppPrefs.getInstance().getUser();
		requestParams.addParam("session_id", user.getuSessionId());
		requestParams.addIntParam("uid", user.getuId());
		requestParams.addIntParam("exchange", exchange);
		// the request carries the session id, so only the amount is logged
		Log.i("devlog", ">>>coinExcharge RQ:  exchange=" + exchange);
		ApiClient.postWithCommon("/user2/diamond_exchange.php", requestParams,
				new CoinExchangeCallback(this));
	}

	/**
	 * Reads the User from AppPrefs again, so the new balances appear only if the stored User was
	 * updated before this call.
	 */
	final void refreshBalance() {
		coinText.setText(AppPrefs.getInstance().getUser().getuCoin() + "");
		diamondText.setText(AppPrefs.getInstance().getUser().getDiamond() + "");
	}
}
