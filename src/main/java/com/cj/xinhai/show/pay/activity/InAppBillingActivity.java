package com.cj.xinhai.show.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.handler.InAppBillingHandler;
import com.cj.xinhai.show.pay.inapp.util.SkuDetails;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.view.TitleView;

import java.util.List;

public class InAppBillingActivity extends Activity implements View.OnClickListener,
		InAppBillingHandler.PayStateListener {
	private static final String TAG = "InAppBillingActivity";

	private InAppBillingHandler mHandler;

	private LinearLayout ll_item_parent;
	private TitleView ll_pay_to_pay_title;
	private PayParams params;

	private boolean isCanquickJump = false;
	private int quickPayMoney = 0;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app_billing);
		ActivityCollector.getInstance().addActivity(this);
		Bundle bun = getIntent().getExtras();
		// Without extras the activity finishes and no handler is created. The null checks in
		// finish and onActivityResult rely on this.
		if (bun == null)
			finish();
		else {
			params = (PayParams) bun
					.getSerializable("payparams_ui");

			isCanquickJump = bun.getBoolean("quick_is_can_jump_pay", false);
			quickPayMoney = bun.getInt("quick_pay_money", 0);
			
			init();
			// The handler is created after init so the views exist before it reports SKU details
			// or coin changes.
			this.mHandler = new InAppBillingHandler(this, true, this);
		}
	}

	private TextView tv_coin;

	private void init() {
		tv_coin = (TextView) findViewById(R.id.tv_coin);
		setCoint(params.getGoods());
		ll_pay_to_pay_title = (TitleView) findViewById(R.id.ll_pay_to_pay_title);
		ll_pay_to_pay_title.getTv_center_title().setText(
				PayUtil.getString(this, R.string.pay_core_inapp));
		ll_pay_to_pay_title.setLeftText(PayUtil.getString(this,
				R.string.pay_core_title));
		ll_pay_to_pay_title.setOnLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back in the title bar closes every collected activity, not just this one.
				ActivityCollector.getInstance().finishAll();
				PayStatistics.logEvent(getApplicationContext(),
						"u_pay_inapp", "s_退出选择金额");
			}
		});

		ll_item_parent = (LinearLayout) findViewById(R.id.ll_item_parent);
	}

	@Override
	public void onSkuDetails(List<SkuDetails> items) {
		if (ll_item_parent == null)
			return;

		if (items == null || items.isEmpty())
			return;

		// bubble sort by amount, ascending
		for (int i = 0; i < items.size() - 1; i++) {
			for (int j = 0; j < items.size() - i - 1; j++) {
				if (items.get(j).getAmount() > items.get(j + 1).getAmount()) {
					SkuDetails temp = items.get(j);
					items.set(j, items.get(j + 1));
					items.set(j + 1, temp);
				}
			}
		}

		for (int i = 0; i < items.size(); i++) {
			SkuDetails detail = items.get(i);
			// Null entries are skipped. They must not be null during the sort above, which calls
			// getAmount on every item.
			if (detail == null) {
				continue;
			}

			View itemView = LayoutInflater.from(this).inflate(
					R.layout.view_inapp_skudetails_item, null);

			Button bt_buy = (Button) itemView.findViewById(R.id.bt_buy);
			TextView tv_description = (TextView) itemView
					.findViewById(R.id.tv_description);
			TextView tv_discount = (TextView) itemView
					.findViewById(R.id.tv_discount);

			bt_buy.setTag(detail.getSku());
			// reverse2 keeps everything except digits and dots (the currency part), and reverse
			// keeps the numeric part. For example, "$4.99" gives "$" and "4.99", shown as the
			// title plus "$ 4.99".
			String reverse2 = detail.getPrice()
					.replaceAll("\\d+", "").replaceAll("\\.", "");
			String reverse = detail.getPrice().replace(reverse2, "");
			bt_buy.setText(detail.getTitle() + reverse2 + " " + reverse);
			bt_buy.setOnClickListener(this);

			tv_description.setText(detail.getDescription());
			// With an empty description the discount view keeps its layout default text.
			if (!TextUtils.isEmpty(detail.getDescription())) {
				// "50000" is tested before "5000" because a description containing 50000 also
				// contains 5000. Reordering these checks would show the wrong discount.
				if (detail.getDescription().contains("50000")) {
					tv_discount.setText(" （"
							+ PayUtil.getString(this,
									R.string.inapp_coin_discount) + "25%）");
				} else if (detail.getDescription().contains("20000")) {
					tv_discount.setText(" （"
							+ PayUtil.getString(this,
									R.string.inapp_coin_discount) + "11%）");
				} else if (detail.getDescription().contains("5000")) {
					tv_discount.setText(" （"
							+ PayUtil.getString(this,
									R.string.inapp_coin_discount) + "4%）");
				} else {
					tv_discount.setText("");
				}
			}

			// This local params hides the PayParams field inside the loop.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			ll_item_parent.addView(itemView, params);
		}
	}

	private void setCoint(int coint) {
		if (tv_coin != null) {
			tv_coin.setText(" " + coint
					+ PayUtil.getString(this, R.string.pay_more_coin));
		}
	}

	@Override
	public void onManeyChanged(int money) {
		setCoint(money);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_buy: {
			String sku = (String) v.getTag();
			Log.i(TAG, "---> you click a sku " + sku);

			// The SKU comes from the button tag set in onSkuDetails. Pay type 42 is set on the
			// shared params before the purchase starts.
			params.setPayType(42);
			params.setInAppSku(sku);

			mHandler.pay(params);
		}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// The billing helper gets the result first. When there is no handler or helper, super is
		// not called at all.
		if (mHandler != null && mHandler.getHelper() != null){
				if (!mHandler.getHelper().handleActivityResult(requestCode,
						resultCode, data)) {
					super.onActivityResult(requestCode, resultCode, data);
				} else {
					Log.d(TAG, "onActivityResult handled by IABUtil.");
				}
		}
	}

	@Override
	public void finish() {
		// The handler is released on every finish call, including the one made when the extras are
		// missing.
		if (mHandler != null)
			mHandler.onDestroy();
		super.finish();
	}
}
