/*
 * Lets the user pick or type a top-up amount for one chosen payment channel, shows the coins it
 * buys plus any level-based bonus, and starts that channel's payment handler on submit. The
 * PayParams passed in through the intent extras decide the channel, whether amounts are in dollars
 * (isUSD) and which discount config is shown. The six radio buttons and the amount field keep each
 * other in sync: checking a button writes its amount into the field, and the field's watcher
 * rechecks the matching button, recomputes the coin text and toggles the submit button. The
 * payment handler created on submit is kept so it can receive activity results and be torn down in
 * finish().
 */
package com.cj.xinhai.show.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.model.RechargeConfig;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.handler.YiLianPayHandler;
import com.cj.xinhai.show.pay.handler.AliPayHandler;
import com.cj.xinhai.show.pay.handler.WeChatPayHandler;
import com.cj.xinhai.show.pay.handler.BasePayHandler;
import com.cj.xinhai.show.pay.handler.PaypalPayHandler;
import com.cj.xinhai.show.pay.handler.StripePayHandler;
import com.cj.xinhai.show.pay.handler.UnionPayHandler;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.view.TitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他方式
 */

public class MorePayActivity extends BasePayActivity implements OnCheckedChangeListener {
	/**
	 * Parallel to moneys: rbtns[i] is labelled with and selects moneys[i], so both arrays must
	 * keep the same length and order.
	 */
	RadioButton[] rbtns = new RadioButton[6];
	/**
	 * Preset amounts, read as yuan or as dollars depending on isUSD().
	 */
	public int[] moneys = new int[]{10, 50, 100, 300, 500, 1000};
	public int selectMoney;
	PayParams params;
	EditText et_money;
	/**
	 * Set when a payment starts and cleared in onPause, so a second tap while the payment screen
	 * is opening is refused.
	 */
	private boolean isPaying;
	/**
	 * Kept so onActivityResult and finish() can forward to the handler of the last started
	 * payment.
	 */
	private BasePayHandler mPayHandler;
	TextView selectMoneyDesc;
	private TextView tv_OtherPay;
	/**
	 * Statistics event id chosen by pay type in onCreate; it stays null for pay types that fall
	 * into the default branch.
	 */
	String eventId;
    /**
     * Both quick-pay values come from the intent extras; when the flag is set the amount field is
     * prefilled with quickPayMoney and the extra link is shown.
     */
    private boolean isCanquickJump = false;
    private int quickPayMoney = 0;
    public static final String QUICK_IS_CAN_JUMP_PAY = "quick_is_can_jump_pay";
    public static final String QUICK_PAY_MONEY = "quick_pay_money";

    private TextView tv_extra_coins;
    private FrameLayout fl_all_pay_charge_discount;
    private LinearLayout ll_has_disount, ll_no_pay_charge_discount;
    private TextView tv_user_level, tv_discount_1, tv_discount_2, tv_discount_3, tv_discount_4, tv_discount_5;
    private TextView tv_user_level_no_discount, tv_discount_limit, tv_pay_charge_discount_explian, tv_charge_discount_tips;
    private Button btn_submit;
    /**最小可享受优惠的黄金用户等级*/
    private static final int DISCOUNT_LEVEL_LIMIT=11;

    /**默认选项的下标*/
    private static final int CHOOSED_INDEX=0;
    /**美元兑换成合币的汇率*/
    private static final int EXCHANGE_USD_RMB =6;
    /**
     * Discount config taken from params; when it is null the whole discount panel is hidden and no
     * bonus coins are added.
     */
    private RechargeConfig mPayChargeDiscountBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Content view must be set before any findViewById below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_pay_to_pay);
		pageName="支付金额选择页面";
		ActivityCollector.getInstance().addActivity(this);
		TitleView titleView=(TitleView) findViewById(R.id.ll_pay_to_pay_title);
		Bundle extras = getIntent().getExtras();
		// Without extras there are no params, so the page closes before any view depends on them.
		if(extras==null){
			finish();
			return;
		}
		params=(PayParams) extras.getSerializable("payparams_ui");
       isCanquickJump=extras.getBoolean(QUICK_IS_CAN_JUMP_PAY, false);
        quickPayMoney=extras.getInt(QUICK_PAY_MONEY, 0);

        if(params!=null){
			mPayChargeDiscountBean = params.getDiscountBean();
		}

		selectMoneyDesc = (TextView) findViewById(R.id.tv_ac_pay_to_pay_xiubi_desc);
        // Description text switches between the dollar and yuan wording through isUSD(), which
        // reads params.
        selectMoneyDesc.setText(PayUtil.getString(this,isUSD()? R.string.pay_more_desc_usd: R.string.pay_more_desc));
		String title="";
		// Pay type codes: each case sets the title and the event id used when leaving the page.
		switch (params.getPayType()) {
		case 3:
			title="微信支付";
			eventId="u_pay_wechat";
			break;
		case 4:
			title=PayUtil.getString(this,R.string.pay_core_alipay);
			eventId="u_pay_alipay";
			break;
		case 5:
			title=PayUtil.getString(this,R.string.pay_core_union_bank);
			eventId="u_pay_union";
			break;
		case 7://易联支付
			title="易联支付";
			eventId="u_pay_yilian";
			break;
		case 40://stripe
			title=PayUtil.getString(this,R.string.pay_core_stripe);
			eventId="u_pay_stripe";
			break;
		case 41://贝宝
			title=PayUtil.getString(this,R.string.pay_core_paypal);
			eventId="u_pay_beibao";
			break;
		 default:
			title=PayUtil.getString(this,R.string.pay_more_select_number);
			break;
		}
		titleView.getTv_center_title().setText(title);
		titleView.setLeftText(PayUtil.getString(this,R.string.pay_core_title));
		// Back in the title bar, like the system back key, closes every activity registered with
		// ActivityCollector, not only this one.
		titleView.setOnLeftClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityCollector.getInstance().finishAll();
				PayStatistics.logEvent(getApplicationContext(),eventId, "s_退出选择金额");
			}
		});
		rbtns[0] = (RadioButton) findViewById(R.id.rb_m_1);
		rbtns[1] = (RadioButton) findViewById(R.id.rb_m_2);
		rbtns[2] = (RadioButton) findViewById(R.id.rb_m_3);
		rbtns[3] = (RadioButton) findViewById(R.id.rb_m_4);
		rbtns[4] = (RadioButton) findViewById(R.id.rb_m_5);
		rbtns[5] = (RadioButton) findViewById(R.id.rb_m_6);
		et_money = (EditText) findViewById(R.id.et_pay_to_pay_money_et);
		tv_extra_coins = (TextView) findViewById(R.id.tv_extra_coins);
		tv_extra_coins.setText(PayUtil.getString(this,isUSD()? R.string.pay_more_extra_coins_usd: R.string.pay_more_pay_limit));

		// Discount views must be found before initPayDiscount, which changes their visibility and
		// text.
		initPayDiscountView();
		initPayDiscount();

		// The submit button is looked up before any radio button is checked, because the text
		// watcher calls setSubmitBtnEnabled.
		btn_submit=(Button) findViewById(R.id.btn_pay_to_pay_submit);
		int length = rbtns.length;
		for (int i = 0; i < length; i++) {
			rbtns[i].setText(isUSD()? "$ "+moneys[i]:moneys[i]+PayUtil.getString(this,R.string.pay_more_yuan));
			rbtns[i].setOnCheckedChangeListener(this);
			if (i == 0) {
				// Checking the first button fires onCheckedChanged, which writes 10 into the
				// amount field; the watcher is attached only after this loop.
				rbtns[i].setChecked(true);
			}
		}
		et_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text disables submit; otherwise any amount of at least 10 enables it.
				if (!TextUtils.isEmpty(s)) {
					// 超过6位时限制为999999
					int mMoney = Integer.parseInt(s.toString().trim());
					// More than six characters are clamped to 999999, keeping later amount times
					// 100 times 6 within int range (599,999,400).
					if (s.length() > 6) {
						mMoney = 999999;
						et_money.setText("999999");	
					}
					if(mMoney>=10){
						setSubmitBtnEnabled(true);
					}else{
						setSubmitBtnEnabled(false);

					}
				} else {
					setSubmitBtnEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reads the field again rather than the Editable, and falls back to 0 when it does
				// not parse, such as on empty text.
				String mEdString = et_money.getText().toString();
				int mMoney;
				try {
					mMoney = Integer.parseInt(mEdString);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					mMoney = 0;
				}

				// Shows the unit and the total coins for the typed amount; getPayDiscountCoins
				// also refreshes the extra-coins line as a side effect.
				selectMoneyDesc.setText(PayUtil.getString(MorePayActivity.this,isUSD() ? R.string.pay_more_usd : R.string.pay_more_yuan)+ "("
						+ getPayDiscountCoins(mMoney) + PayUtil.getString(MorePayActivity.this, R.string.pay_more_coin) + ")");
				// Keeps the cursor at the end after programmatic text changes.
				et_money.setSelection(mEdString.length());

				int rbtnsLen = rbtns.length;
				RadioButton singleBtn;
				// This first pass unchecks every checked button, so no preset stays selected once
				// the typed amount changes.
				for (int i = 0; i < rbtnsLen; i++) {
					singleBtn = rbtns[i];
					if (mMoney == moneys[i] && !singleBtn.isChecked()) {

					} else {
						if (singleBtn.isChecked())
							singleBtn.setChecked(false);
						continue;
					}
				}
				// Second pass rechecks the button whose preset equals the typed amount, e.g.
				// typing 300 checks rbtns[3]; other amounts leave none checked.
				for (int i = 0; i < moneys.length; i++) {
					singleBtn = rbtns[i];
					if (mMoney == moneys[i] && !singleBtn.isChecked()) {
						Logger.log("金额"+mMoney+",i::"+i);
						singleBtn.setChecked(true);
					}
				}

			}
		});
		et_money.setSelection(et_money.getText().toString().length());
		
		tv_OtherPay=(TextView) findViewById(R.id.tv_other_pay);
		// Prefilling the field runs the watcher, so the description, coin count and preset
		// selection follow quickPayMoney.
		if(isCanquickJump){
			tv_OtherPay.setVisibility(View.VISIBLE);
	        et_money.setText(quickPayMoney+"");
		}else{
			tv_OtherPay.setVisibility(View.GONE);
		}
		tv_OtherPay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The quick amount is written into params before the repeat-tap check, then
				// isPaying is set and a statistics event is logged.
				params.setPayMoney(quickPayMoney);
				if(isPaying){
					Toast.makeText(MorePayActivity.this, PayUtil.getString(MorePayActivity.this,R.string.pay_alipay_repeat), Toast.LENGTH_SHORT).show();
					return;
				}
				isPaying=true;
				PayStatistics.logPayEvent(getApplicationContext(),"u_pay_quick_recommended", params, "支付宝选择金额");
			}
		});

	}

	/**
	 * 找到并设置商家真实data的充值优惠界面
	 */
	private void initPayDiscountView() {
		// Only looks up the discount panel views and wires the explanation link; visibility and
		// text are set later by initPayDiscount.
		fl_all_pay_charge_discount = (FrameLayout) findViewById(R.id.fl_all_pay_charge_discount);

		ll_has_disount = (LinearLayout) findViewById(R.id.ll_has_disount);
		tv_user_level = (TextView) findViewById(R.id.tv_user_level);
		tv_discount_1 = (TextView) findViewById(R.id.tv_discount_1);
		tv_discount_2 = (TextView) findViewById(R.id.tv_discount_2);
		tv_discount_3 = (TextView) findViewById(R.id.tv_discount_3);
		tv_discount_4 = (TextView) findViewById(R.id.tv_discount_4);
		tv_discount_5 = (TextView) findViewById(R.id.tv_discount_5);

		ll_no_pay_charge_discount = (LinearLayout) findViewById(R.id.ll_no_pay_charge_discount);
		tv_user_level_no_discount = (TextView) findViewById(R.id.tv_user_level_no_discount);
		tv_discount_limit = (TextView) findViewById(R.id.tv_discount_limit);

		tv_pay_charge_discount_explian = (TextView) findViewById(R.id.tv_pay_charge_discount_explian);
		tv_charge_discount_tips = (TextView) findViewById(R.id.tv_charge_discount_tips);

		tv_pay_charge_discount_explian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The explanation dialog opens only when a discount config exists.
				if (mPayChargeDiscountBean != null)
					WealthBoundsFragment.showWealthBoundsFragment(getSupportFragmentManager(), mPayChargeDiscountBean);
			}
		});
	}

	/**
	 * 查看是否能享受充值优惠了
	 */
	private void initPayDiscount() {
		if(mPayChargeDiscountBean!=null){
			// Users at level 11 or higher see the bonus rates; lower levels see the level
			// requirement instead.
			if(mPayChargeDiscountBean.getLevel()>=DISCOUNT_LEVEL_LIMIT){
				showHasPayDisount();
			}else{
				showNoPayDisount();
			}
		}else{
			fl_all_pay_charge_discount.setVisibility(View.GONE);
		}
	}

	/**
	 * 享受优惠时用到的UI
	 */
	private void showHasPayDisount() {

		fl_all_pay_charge_discount.setVisibility(View.VISIBLE);
		ll_has_disount.setVisibility(View.VISIBLE);
		ll_no_pay_charge_discount.setVisibility(View.GONE);

		// Builds the label followed by the level number and title, with only the level part
		// colored.
		SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(PayUtil.getString(this,R.string.pay_more_wealth_level));
		SpannableString mSpannableString_userlevel = new SpannableString(mPayChargeDiscountBean.getLevel() + " "
				+ mPayChargeDiscountBean.getTitle());
		mSpannableString_userlevel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_special_offer_user_levl_text_color)), 0,
				mSpannableString_userlevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mSpannableStringBuilder.append(mSpannableString_userlevel);
		tv_user_level.setText(mSpannableStringBuilder);

		// Five rate tiers, filled into five text views in the same order as the tiers used by
		// getPayDiscount.
		setPayDiscountDetial(mPayChargeDiscountBean.getPrice1000(), tv_discount_1);
		setPayDiscountDetial(mPayChargeDiscountBean.getPrice2000(), tv_discount_2);
		setPayDiscountDetial(mPayChargeDiscountBean.getPrice5000(), tv_discount_3);
		setPayDiscountDetial(mPayChargeDiscountBean.getPrice10000(), tv_discount_4);
		setPayDiscountDetial(mPayChargeDiscountBean.getPrice50000(), tv_discount_5);

		// The tip line is computed for the 50000 tier, the highest one.
		setChargeDiscountTips(50000);
	}

	/**
	 * 不能享受优惠时的UI
	 */
	private void showNoPayDisount() {

		fl_all_pay_charge_discount.setVisibility(View.VISIBLE);
		ll_has_disount.setVisibility(View.GONE);
		ll_no_pay_charge_discount.setVisibility(View.VISIBLE);

		// The required level number is colored and placed between the two halves of the limit
		// message.
		SpannableString mSpannableString_11level = new SpannableString(""+DISCOUNT_LEVEL_LIMIT);
		mSpannableString_11level.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_special_offer_user_levl_text_color)), 0,
				mSpannableString_11level.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(PayUtil.getString(this,R.string.pay_more_wealth_level_limit));
		mSpannableStringBuilder.append(mSpannableString_11level);
		mSpannableStringBuilder.append(PayUtil.getString(this, R.string.pay_more_wealth_level_limit_one));
		tv_discount_limit.setText(mSpannableStringBuilder);

		// Same colored level-and-title text as in showHasPayDisount, shown in the no-discount
		// panel.
		SpannableString mSpannableString_userlevel = new SpannableString(mPayChargeDiscountBean.getLevel() + " "
				+ mPayChargeDiscountBean.getTitle());
		mSpannableString_userlevel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_special_offer_user_levl_text_color)), 0,
				mSpannableString_userlevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder mSpannableStringBuilder_userlevel = new SpannableStringBuilder(PayUtil.getString(this,R.string.pay_more_wealth_level));
		mSpannableStringBuilder_userlevel.append(mSpannableString_userlevel);
		tv_user_level_no_discount.setText(mSpannableStringBuilder_userlevel);

	}

	/**
	 * 优惠额度
	 * @param desStr
	 * @param textView
	 */
	private void setPayDiscountDetial(final String desStr, final TextView textView) {
		// desStr is shown as a colored, 1.2x sized rate with a percent sign after it, e.g. "5" is
		// shown as "5%".
		SpannableString mSpannableString_Quta = new SpannableString(desStr);
		mSpannableString_Quta.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_special_offer_discount_text_color)), 0,
				desStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mSpannableString_Quta.setSpan(new RelativeSizeSpan(1.2f), 0, desStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

		mSpannableStringBuilder.append(mSpannableString_Quta);
		mSpannableStringBuilder.append("%");

		textView.setText(mSpannableStringBuilder);
	}

	/**
	 * 得到实际可得的币数量（含额外赠送部分）
	 * **/
	final Integer getPayDiscountCoins(int inputMoney){
		// Coins are 100 per unit and 6 times more for dollar channels, e.g. 10 yuan gives 1000
		// coins and 10 dollars gives 6000.
		int payMoney = inputMoney * 100;
		if(isUSD()){
			payMoney *= EXCHANGE_USD_RMB;
		}
		// Bonus applies only with a config and level of at least DISCOUNT_LEVEL_LIMIT, the same
		// gate initPayDiscount uses for the panel.
		if(null != mPayChargeDiscountBean && mPayChargeDiscountBean.getLevel() >= DISCOUNT_LEVEL_LIMIT){
			float discountRate = getPayDiscount(inputMoney);
			if(discountRate != 0){
				// The cast applies to the product before the division, e.g. rate 5 on 150000 coins
				// gives 750000 / 100 = 7500 extra, so 1500 yuan returns 157500.
				int extraMoney = (int) (discountRate * payMoney) / 100;
				setExtraCoinsTextView(extraMoney);
				return payMoney + extraMoney;
			}
		}
		// Without a bonus the extra-coins line goes back to its default text.
		setExtraCoinsTextView(0);
		return payMoney;
	}

	/**
	 * 获得赠送比率
	 * **/
	private float getPayDiscount(int inputMoney){
		// Stays 0 for amounts below 1000 and when the tier string does not parse, so callers treat
		// 0 as no bonus.
		float discount = 0f;
		try {
			// Tiers use the entered amount as typed, before any dollar conversion; e.g. 1999 uses
			// the 1000 tier and 2000 uses the 2000 tier.
			if(inputMoney >= 1000 && inputMoney < 2000){
				discount = Float.valueOf(mPayChargeDiscountBean.getPrice1000());
			}else if(inputMoney >= 2000 && inputMoney < 5000){
				discount = Float.valueOf(mPayChargeDiscountBean.getPrice2000());
			}else if(inputMoney >= 5000 && inputMoney < 10000){
				discount = Float.valueOf(mPayChargeDiscountBean.getPrice5000());
			}else if(inputMoney >= 10000 && inputMoney < 50000){
				discount = Float.valueOf(mPayChargeDiscountBean.getPrice10000());
			}else if(inputMoney >= 50000){
				discount = Float.valueOf(mPayChargeDiscountBean.getPrice50000());
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
			Log.e("pay_discount","get pay discount exception");
		}
		Log.i("pay_discount","getPayDiscount  inputMoney "+inputMoney+"   discount "+discount);
		return discount;
	}
	/**
	 * 赠送额度
	 * */
	private void setExtraCoinsTextView(int extraCoins){
		// A zero amount restores the default hint instead of showing a zero bonus.
		if(extraCoins != 0){
			String extraCoinsString = extraCoins+"";
			// Message prefix, then the colored, enlarged bonus count, then the coin unit.
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(PayUtil.getString(this,R.string.pay_more_exra));
			SpannableString mSpannableString_Quta = new SpannableString(extraCoinsString);
			mSpannableString_Quta.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_special_offer_discount_text_color)), 0,
					extraCoinsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSpannableString_Quta.setSpan(new RelativeSizeSpan(1.2f), 0, extraCoinsString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			mSpannableStringBuilder.append(mSpannableString_Quta);
			mSpannableStringBuilder.append(PayUtil.getString(this,R.string.pay_core_coin));

			tv_extra_coins.setText(mSpannableStringBuilder);
		} else {
			tv_extra_coins.setText(PayUtil.getString(this,isUSD()? R.string.pay_more_extra_coins_usd: R.string.pay_more_pay_limit));
		}
	}

	private void setChargeDiscountTips(int inputMoney){
		// Computed in yuan terms with no dollar conversion, e.g. 50000 becomes 5,000,000 coins
		// before the rate is applied.
		int payMoney = inputMoney * 100;
		float discountRate = getPayDiscount(inputMoney);
		// With a zero rate the tip text is left as it was.
		if(discountRate != 0){
			int extraMoney = (int) (payMoney * discountRate) / 100;
			setChargeDiscountTipsTextView(inputMoney,extraMoney);
		}
	}
	private void setChargeDiscountTipsTextView(int inputMoney,int extraCoins){

		// Tip reads as: prefix, amount, middle text, bonus coins, coin unit.
		SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(PayUtil.getString(this,R.string.pay_more_pay_discout_one));

		mSpannableStringBuilder.append(inputMoney+"");
		mSpannableStringBuilder.append(PayUtil.getString(this,R.string.pay_more_pay_discout_two));
		mSpannableStringBuilder.append(extraCoins+"");
		mSpannableStringBuilder.append(PayUtil.getString(this,R.string.pay_core_coin));

		tv_charge_discount_tips.setText(mSpannableStringBuilder);

	}
	/**
	 *
	 * @param isEnabled 是否可以按钮点击按钮
	 */
	final void setSubmitBtnEnabled(boolean isEnabled){
		// Both states use the same background; only the enabled flag and the text color (full or
		// half-transparent white) differ.
		if(isEnabled){
			btn_submit.setEnabled(true);
			btn_submit.setBackgroundResource(R.drawable.btn_pay_selector);
			btn_submit.setTextColor(getResources().getColor(R.color.textColorWhite));
		}else {
			btn_submit.setEnabled(false);
			btn_submit.setBackgroundResource(R.drawable.btn_pay_selector);
			btn_submit.setTextColor(getResources().getColor(R.color.textColorWhite_alph_50));
		}
	}

	/**判断是否为美元*/
	final boolean isUSD(){
		// Pay types 40 and 41 are the dollar channels; every other type is treated as yuan.
		return (params.getPayType()==40||params.getPayType()==41);
	}

	public void onClick(View v) {
		// Only the submit button is handled here.
		if (v.getId() == R.id.btn_pay_to_pay_submit) {
			String mEdString = et_money.getText().toString();
			try {
				// An amount that does not parse falls back to 10, the smallest preset.
				params.setPayMoney(Integer.parseInt(mEdString));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				params.setPayMoney(10);
			}
			switch (params.getPayType()) {
			case 3:
				// For pay type 3 a repeat tap while isPaying is set only shows a toast instead of
				// starting a second payment.
				if(!isPaying){
					isPaying=true;
					params.setPayType(3);
					mPayHandler=new WeChatPayHandler(this);
					mPayHandler.pay(params);
					PayStatistics.logPayEvent(getApplicationContext(),"u_pay_wechat", params, "s_微信选择金额");
				}else {
					Toast.makeText(this, "正在打开微信支付", Toast.LENGTH_SHORT).show();		
				}
				break;
			case 4:
				// The confirm event sends the amount as revenue with a USD currency tag to
				// AppsFlyer before the handler starts.
				Map<String, Object> eventValue = new HashMap<String, Object>();
				eventValue.put("af_revenue", params.getPayMoney());
				eventValue.put("af_currency", "USD");
				AppsFlyerLib.getInstance()
						.trackEvent(this.getApplicationContext(), "confirm_aliPay",
								eventValue);
				// The pay type is written back into params before the handler reads them in pay().
				params.setPayType(4);
				mPayHandler=new AliPayHandler(this);
				mPayHandler.pay(params);
				PayStatistics.logPayEvent(getApplicationContext(),"u_pay_alipay", params, "s_支付宝选择金额");
				break;
			case 5:
				params.setPayType(5);
				mPayHandler = new UnionPayHandler(this);
				mPayHandler.pay(params);
				PayStatistics.logPayEvent(getApplicationContext(),"u_pay_union", params, "s_银联选择金额");
				break;
			case 7:
				params.setPayType(7);
				mPayHandler = new YiLianPayHandler(this);
				mPayHandler.pay(params);
				PayStatistics.logPayEvent(getApplicationContext(),"u_pay_yilian", params, "s_易联选择金额");
				break;
			case 40:
					// Same AppsFlyer confirm event as pay type 4, under its own event name.
					Map<String, Object> eventValue1 = new HashMap<String, Object>();

					eventValue1.put("af_revenue", params.getPayMoney());
					eventValue1.put("af_currency", "USD");
					AppsFlyerLib.getInstance()
							.trackEvent(this.getApplicationContext(), "confirm_stripe",
									eventValue1);
				params.setPayType(40);
			 mPayHandler = new StripePayHandler(this);
				mPayHandler.pay(params);
			 PayStatistics.logPayEvent(getApplicationContext(),"u_pay_stripe", params, "s_stripe选择金额");
				break;

			case 41:
				// Same AppsFlyer confirm event, under the pay type 41 name.
				Map<String, Object> eventValue2 = new HashMap<String, Object>();
				eventValue2.put("af_revenue", params.getPayMoney());
				eventValue2.put("af_currency", "USD");
				AppsFlyerLib.getInstance()
						.trackEvent(this.getApplicationContext(), "confirm_paypal",
								eventValue2);
				params.setPayType(41);
				mPayHandler=new PaypalPayHandler(this);
				mPayHandler.pay(params);

				PayStatistics.logPayEvent(getApplicationContext(),"u_pay_beibao", params, "贝宝选择金额");
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		ActivityCollector.getInstance().finishAll();

	}

	@Override
	protected void onPause() {
		// Leaving the page, for example for the payment screen, clears the guard so the user can
		// pay again on return.
		isPaying=false;
		super.onPause();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events are ignored, so the setChecked(false) calls below do not loop back into
		// this method.
		if (isChecked) {
			int length = rbtns.length;
			for (int i = 0; i < length; i++) {
				RadioButton singleBtn = rbtns[i];
				// Matching by view id finds the index of the checked button; its amount goes into
				// the field, which runs the text watcher.
				if (buttonView.getId() == singleBtn.getId()) {
					selectMoney = moneys[i];
					et_money.setText("" + selectMoney);
				} else {
					if (singleBtn.isChecked())
						singleBtn.setChecked(false);
					continue;
				}
			}
		}
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a payment has been started on this page.
        if(mPayHandler!=null)mPayHandler.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void finish() {
				// Lets the current handler release its resources before the activity finishes,
				// whichever path closes it.
				if(mPayHandler!=null)mPayHandler.onDestroy();
		super.finish();
	}

}
