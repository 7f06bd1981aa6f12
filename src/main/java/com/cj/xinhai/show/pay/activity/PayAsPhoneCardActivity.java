/*
 * Collects a prepaid phone card's denomination, number and password, and hands them to
 * PhoneCardPayHandler for payment. Seven radio buttons act as one choice group through
 * onCheckedChanged, which records the matching amount in selectMoney. A spinner sets payAsType
 * through cardTypes. On submit, onClick requires an amount, validates the card with
 * checkPhoneCardInput, then builds a PhoneCardPayParams from the incoming PayParams plus amount,
 * card data and a card-type code, and calls pay. The incoming PayParams are kept across
 * instance-state saves under the same key used by the launching intent.
 */
package com.cj.xinhai.show.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.handler.PhoneCardPayHandler;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.params.PhoneCardPayParams;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.view.ClearButtonWatcher;
import com.cj.xinhai.show.pay.view.TitleView;

/**
 * 手机充值
 *
 */
public class PayAsPhoneCardActivity extends BasePayActivity implements View.OnClickListener,
		android.widget.CompoundButton.OnCheckedChangeListener {

	/**
	 * 中国移动
	 */
	public static final int PAY_AS_CARD_CHINA_MOBILE = 1;
	/**
	 * 中国电信
	 */
	public static final int PAY_AS_CARD_CHINA_TELECOM = 3;
	/**
	 * 中国联通
	 */
	public static final int PAY_AS_CARD_CHINA_UNION = 2;
	/**
	 * Card-type codes written into PhoneCardPayParams; onClick maps payAsType 1 to SZX, 2 to
	 * UNICOM and 3 to TELECOM.
	 */
	public static final String SZX = "SZX";
	public static final String UNICOM = "UNICOM";
	public static final String TELECOM = "TELECOM";
	/**
	 * 充值金额
	 */
	private int[] selectMoneys = { 10, 20, 30, 50, 100, 300, 500 };
	/**
	 * Zero means no denomination chosen yet, and onClick refuses to submit while it is at or below
	 * zero; only onCheckedChanged sets it.
	 */
	private int selectMoney = 0;
	/**
	 * Starts at 1, is replaced from cardTypes when the spinner selection changes, and is read by
	 * the switch in onClick.
	 */
	int payAsType = 1;
	private PayParams params;
	/**
	 * Same order as selectMoneys, so the button at index i stands for selectMoneys[i].
	 */
	private RadioButton[] rbtns;
	private EditText et_no, et_pwd;
	/**
	 * Indexed by spinner position: positions 0 to 2 map to 1, position 3 to 2 and position 4 to 3;
	 * selecting the fourth entry sets payAsType to 2, which onClick turns into UNICOM.
	 */
	public int[] cardTypes = new int[] { 1, 1, 1, PAY_AS_CARD_CHINA_UNION,
			PAY_AS_CARD_CHINA_TELECOM };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_pay_as_phone_card);
		pageName = "手机充值卡充值";
		ActivityCollector.getInstance().addActivity(this);
		Bundle bundle = getIntent().getExtras();
		// These base values are copied into every submitted payment.
		params = (PayParams) bundle.getSerializable("PAY_PHONE_CARD_PARAMS");
		TitleView view_pc_pay = (TitleView) findViewById(R.id.ll_pay_as_phonecard_title);
		view_pc_pay.setLeftText("充值");
		view_pc_pay.getTv_center_title().setText("手机充值卡");
		view_pc_pay.setOnLeftClickListener(this);
		et_pwd = (EditText) findViewById(R.id.et_ac_pay_as_phone_card_pwd);
		et_no = (EditText) findViewById(R.id.et_ac_pay_as_phone_card_uno);
		// Each watcher gets the clear view beside its field; onClick empties the matching field
		// when that view's id is clicked.
		et_pwd.addTextChangedListener(new ClearButtonWatcher(
				findViewById(R.id.lk_pay_recharge_card_clear_psw)));
		et_no.addTextChangedListener(new ClearButtonWatcher(
				findViewById(R.id.lk_pay_recharge_card_clear_num)));
		rbtns = new RadioButton[7];
		rbtns[0] = (RadioButton) findViewById(R.id.rb_10);
		rbtns[1] = (RadioButton) findViewById(R.id.rb_20);
		rbtns[2] = (RadioButton) findViewById(R.id.rb_30);
		rbtns[3] = (RadioButton) findViewById(R.id.rb_50);
		rbtns[4] = (RadioButton) findViewById(R.id.rb_100);
		rbtns[5] = (RadioButton) findViewById(R.id.rb_300);
		rbtns[6] = (RadioButton) findViewById(R.id.rb_500);
		// The buttons are wired one by one, so onCheckedChanged does the mutual exclusion itself.
		for (int i = 0, n = rbtns.length; i < n; i++) {
			rbtns[i].setOnCheckedChangeListener(this);
		}
		Spinner spinner = (Spinner) findViewById(R.id.lk_pay_recharge_card_spinner);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				payAsType = cardTypes[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.lk_activity_center_title) {
			finish();
			PayStatistics.logEvent(getApplicationContext(), "u_pay_phonecard",
					"s_退出手机卡选择金额");
		} else if (id == R.id.btn_pay_as_phone_card_submit) {
			if (selectMoney <= 0) {
				PayUtil.showToast(getApplicationContext(), "请选择充值卡面额");
				return;
			}

			String no = et_no.getText().toString();
			String pwd = et_pwd.getText().toString();
			// checkPhoneCardInput shows its own toast on failure, so nothing more is needed here.
			if (checkPhoneCardInput(no, pwd)) {
				PhoneCardPayHandler payHandler = new PhoneCardPayHandler(this);
				PhoneCardPayParams pattemp = new PhoneCardPayParams();
				// Base fields are copied first, then amount and card data are set on top.
				pattemp.assignValue(params);
				pattemp.setPayMoney(selectMoney);
				pattemp.setCardNo(no);
				pattemp.setCardPsw(pwd);
				// The values in cardTypes are 1, 2 or 3, each of which has a case here.
				switch (payAsType) {
				case PAY_AS_CARD_CHINA_MOBILE:
					pattemp.setCardType(SZX);
					break;
				case PAY_AS_CARD_CHINA_UNION:
					pattemp.setCardType(UNICOM);
					break;
				case PAY_AS_CARD_CHINA_TELECOM:
					pattemp.setCardType(TELECOM);
					break;
				}
				payHandler.pay(pattemp);
				// Logged with the original params, not the per-submit copy.
				PayStatistics.logPayEvent(getApplicationContext(),
						"u_pay_phonecard", params, "s_手机卡选择金额");
			}
		} else if (id == R.id.lk_pay_recharge_card_clear_num) {
			et_no.setText("");
		} else if (id == R.id.lk_pay_recharge_card_clear_psw) {
			et_pwd.setText("");
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			params = (PayParams) savedInstanceState
					.getSerializable("PAY_PHONE_CARD_PARAMS");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Stored before super so the bundle carries the params that onRestoreInstanceState reads
		// back.
		outState.putSerializable("PAY_PHONE_CARD_PARAMS", params);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Returns true only if the number is non-empty and at least 10 characters and the password is
	 * non-empty and at least 8. Checks stop at the first failure and show one toast; for example,
	 * a 12-character number with a 6-character password fails on the password length.
	 */
	private boolean checkPhoneCardInput(String no, String pwd) {

		boolean b = false;
		if (TextUtils.isEmpty(no)) {
			PayUtil.showToast(getApplicationContext(), "请输入充值卡卡号");
		} else if (no.length() < 10) {
			PayUtil.showToast(getApplicationContext(), "充值卡序列号长度错误");
		} else if (TextUtils.isEmpty(pwd)) {
			PayUtil.showToast(getApplicationContext(), "请输入充值卡密码");
		} else if (pwd.length() < 8) {
			PayUtil.showToast(getApplicationContext(), "充值卡密码长度错误");
		} else {
			b = true;
		}
		return b;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Uncheck events are ignored, including those the loop itself triggers through
		// setChecked(false), so the loop does not re-enter selection. Checking the index-3 button
		// sets selectMoney to 50 and unchecks any other checked button.
		if (isChecked) {
			for (int i = 0, n = rbtns.length; i < n; i++) {
				RadioButton rbtn = rbtns[i];
				if (buttonView.getId() == rbtn.getId()) {
					selectMoney = selectMoneys[i];
				} else {
					if (rbtn.isChecked())
						rbtn.setChecked(false);
				}
			}
		}
	}

}
