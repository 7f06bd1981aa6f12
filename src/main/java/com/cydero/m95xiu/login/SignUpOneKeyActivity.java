/*
 * Shows a one-step sign-up form with account and password fields. As soon as the views are bound
 * it asks the server for user info, and SignUpOneKeyListener receives that reply. Each edit
 * re-checks both field lengths and switches the sign-up button between full white and
 * half-transparent white. Tapping sign-up validates both fields, clears the current login state
 * and posts a registration with register_type 4 and the SIM IMSI, handled by OneKeySignUpCallback.
 * The close, login and phone sign-up buttons leave this screen.
 */
package com.cydero.m95xiu.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cj.lib.app.device.SimInfo;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.View.CustomEditText;
import com.cydero.m95xiu.callback.TextChangeListener;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

public class SignUpOneKeyActivity extends BaseActivity implements View.OnClickListener, TextChangeListener {
	CustomEditText accountInput;
	private CustomEditText passwordInput;
	private TextView signUpButton;
	private TextView loginButton;
	private TextView phoneSignUpButton;
	private ImageView closeButton;

	String anchorMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initViews();
	}

	/**
	 * Extras are read before the layout is set, and all listeners are attached before
	 * requestUserInfo runs, so the loading dialog and request start only once the form exists.
	 */
	private void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			anchorMsg = extras.getString("anchor_msg");
		}
		
		setContentView(R.layout.activity_signup);
		
		accountInput = (CustomEditText)findViewById(R.id.et_account);
		
		passwordInput = (CustomEditText)findViewById(R.id.et_pass);
		passwordInput.getEditText().setHint("请输入密码");
		// text input with password variation
		passwordInput.getEditText().setInputType(129);
		
		// Both fields share this activity as listener, so editing either one re-runs onTextChanged
		// over both values.
		accountInput.setTextChangeListener(this);
		passwordInput.setTextChangeListener(this);
		
		signUpButton = (TextView)findViewById(R.id.tv_signup);
		loginButton = (TextView)findViewById(R.id.tv_login);
		phoneSignUpButton = (TextView)findViewById(R.id.tv_phone_signup);
		closeButton = (ImageView)findViewById(R.id.iv_close);
		signUpButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		phoneSignUpButton.setOnClickListener(this);
		requestUserInfo();
	}
	
	@Override
	protected String getPageName() {
		return "一键注册-com.cydero.m95xiu.login.SignUpOneKeyActivity";
	}

	/**
	 * Sends /user/getuser.php with no parameters after showing a loading dialog; the listener
	 * built around this activity gets the reply.
	 */
	protected void requestUserInfo() {
		DialogUtil.showLoadingDialog(SignUpOneKeyActivity.this, null, "请求中...", false, null);
		ApiClient.requestWithCommon("/user/getuser.php", null, new SignUpOneKeyListener(SignUpOneKeyActivity.this));
	}
	
	private void register() {
		// Spaces are stripped from the whole account, not just its ends, so "ab c 123" becomes
		// "abc123" (6 characters) before the length check; the password keeps inner spaces.
		String account = accountInput.getEditText().getText().toString().trim();
		account = account.replaceAll(" ", "");
		String password = passwordInput.getEditText().getText().toString().trim();
		
		// The empty case is tested first so a blank field shows its own prompt instead of the
		// length message; every failed check shows a toast and returns before any network call.
		if (account.trim().length() == 0) {
			ToastUtil.showToast(this, "请输账号", 0);
			return;
		} else if (account.length() < 6 || account.length() > 12 || !ValidateUtil.isValidAccount(account) ) {
			ToastUtil.showToast(this, R.string.t_user, 0);
			return;
		}
		if (password.trim().equals("")) {
			ToastUtil.showToast(this, "请输入密码", 0);
			return;
		} else if (password.length() < 6 || password.length() > 20 || !ValidateUtil.isValidPassword(password)) {
			ToastUtil.showToast(this, R.string.t_pass, 0);
			return;
		}
		DialogUtil.showLoadingDialog(SignUpOneKeyActivity.this, null, "提交中...", false, null);
		RequestParams params = new RequestParams();
		params.addParam("username", account);
		params.addParam("password", password);
		params.addIntParam("register_type", 4);
		params.addParam("imsi", SimInfo.getImsi(this));
		// Login state is cleared before the request is posted, so from here on the app is logged
		// out whatever the registration result.
		AppPrefs.getInstance().setLogin(false);
		AppPrefs.getInstance().logout(this);
		// The password is passed to the callback along with the activity.
		ApiClient.postWithCommon("/user/registerv4.php", params, new OneKeySignUpCallback(this, password));
	}
	
	@Override
	public void onClick(View v) {
		// Login and phone sign-up open the other screen and then finish this one, so Back does not
		// return to this form.
		switch(v.getId()) {
		case R.id.iv_close: finish(); break;
		case R.id.tv_login:
			ToastUtil.openActivity(this, LoginActivity.class, null);
			finish();
			break;
		case R.id.tv_signup:
			register();
			break;
		case R.id.tv_phone_signup: 
			ToastUtil.openActivity(this, SignUpByPhoneActivity.class, null);
			finish();
			break;
		}
	}

	@Override
	public void onTextChanged() {
		String account = accountInput.getEditText().getText().toString().trim();
		String password = passwordInput.getEditText().getText().toString().trim();
		boolean accountValid = false;
		boolean passwordValid = false;
		if (account != null && account.length() >= 6 && account.length() <= 12) {
			accountValid = true;
		}
		if (password != null && password.length() >= 6 && password.length() <= 20) {
			passwordValid = true;
		}
		if (accountValid && passwordValid) {
			signUpButton.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
		} else {
			signUpButton.setTextColor(getResources().getColor(R.color.white_alph_50));
		}
	};
}
