/*
 * Binds a phone number to the logged-in account by SMS code. The number can be prefilled from the
 * intent extra "phone". tv_get_repeat calls requestSmsCode, which posts type 3 and the number to
 * /myprofile/sendsms.php. tv_commit calls commitBinding, which posts code, number and uid to
 * /user/binding.php. Both calls show a loading dialog and hand the reply to a callback. The resend
 * countdown lives in static countdownSeconds and advances by posting BindPhoneCountdown on the
 * activity's Handler, which finish clears.
 */
package com.cydero.m95xiu.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.View.CustomEditText;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Overwritten with the cleaned field text on each code request and each commit, so it always
	 * holds the last number read.
	 */
	String phone;
	private CustomEditText phoneEdit; // 用户输入的待绑定手机号
	private EditText codeEdit; // 接受验证码的编辑框
	private TextView commitButton; // 提交按钮
	private TextView cancelButton; // 取消按钮
	
	TextView getCodeButton; // 重新获取验证码
	ImageView clearButton;
	
	Handler handler;
	
	/**
	 * Static, so one value is shared by every instance in the process. onCreate and
	 * updateCountdown(true) both reset it to 120.
	 */
	static int countdownSeconds = 120;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phone = this.getIntent().getStringExtra("phone");
		countdownSeconds = 120;
		initViews();
	}
    
    @Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_1)+"-com.cydero.m95xiu.login.BindPhoneActivity";
	}
	
	private void initViews() {
		// The no-argument Handler binds to the calling thread's Looper, here the main thread, so
		// posted countdown runs can touch views.
		handler = new Handler();
		setContentView(R.layout.activity_bind_phone);
		
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_3));
		
		codeEdit = (EditText) findViewById(R.id.et_check);
		phoneEdit = (CustomEditText) findViewById(R.id.edt_phone);
		commitButton = (TextView) findViewById(R.id.tv_commit);
		cancelButton = (TextView) findViewById(R.id.tv_cancle);
		getCodeButton = (TextView) findViewById(R.id.tv_get_repeat);
		clearButton = (ImageView) findViewById(R.id.iv_clean_text);
		codeEdit.addTextChangedListener(new BindPhoneInputWatcher(this));
		// A prefilled number has its cursor moved to the end. Otherwise only a hint is shown.
		if(phone != null && !phone.equals("")){
			phoneEdit.getEditText().setText(phone);
			phoneEdit.getEditText().setSelection(phoneEdit.getEditText().getText().length());
		}else{
			phoneEdit.getEditText().setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_6));
		}
		
		// 添加事件监听
		commitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}
	
	private void requestSmsCode() {
		// The text is trimmed and every inner space is removed before validation, for example "
		// 123 456 " becomes "123456".
		phone = phoneEdit.getEditText().getText().toString().trim().replaceAll(" ", "");
    	
    	if (!ValidateUtil.isValidPhone(phone)) {
    		ToastUtil.show(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_7));
    		// An invalid number clears the field and returns before any dialog or request.
    		phoneEdit.getEditText().setText("");
    		return;
    	}
    	
    	DialogUtil.showLoadingDialog(this,null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_8), false, null);
    	RequestParams params = new RequestParams();
        params.addParam("type", "3");
        params.addParam("phone", phone);
        
        ApiClient.postWithCommon("/myprofile/sendsms.php", params, new BindPhoneCodeCallback(this));
    }

	public void commitBinding() {
		String code = codeEdit.getText().toString().trim();
		// As in requestSmsCode, inner spaces are removed so the same number passes the phone
		// check.
		phone = phoneEdit.getEditText().getText().toString().trim().replaceAll(" ", "");
		// Checks run in a fixed order: empty code, then length, then phone. A code "12345" stops
		// at the length check even if the phone is also invalid.
		if (code == null || code.trim().equals("")) {
			ToastUtil.show(this,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_10),0);
			return;
		}
		// The trimmed code must be exactly 6 characters. Its content is not checked here.
		if (code.trim().length() != 6) {
			ToastUtil.show(this,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity__3),0);
			return;
		}
		if (!ValidateUtil.isValidPhone(phone)) {
    		ToastUtil.show(this,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_11));
    		phoneEdit.getEditText().setText("");
    		return;
    	}
		
		RequestParams params = new RequestParams();
		params.addParam("code", code);
		params.addParam("phone", phone);
		// The uid comes from the stored user, so a user must be saved in AppPrefs.
		params.addParam("uid", String.valueOf(AppPrefs.getInstance().getUser().getuId()));
		DialogUtil.showLoadingDialog(this, null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_12), false, null);
		
		ApiClient.postWithCommon("/user/binding.php", params, new BindPhoneSubmitCallback(this));
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	    	case R.id.tv_get_repeat:
				requestSmsCode();
	    		break;
            case R.id.tv_commit:
                commitBinding();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_clean_text:
            	codeEdit.setText("");
            	break;
        }
    }
    
    @Override
    public void finish() {
    	if (handler != null) {
    		// Removing all callbacks and messages stops any queued BindPhoneCountdown from running
    		// once the screen is closing.
    		handler.removeCallbacksAndMessages(null);
    		handler = null;
    	}
    	super.finish();
    }
    
    /**
     * 更新验证码获取的倒计时时间
     **/
    final void updateCountdown(boolean isFirstTime) {
    	// The first call restarts from 120. Later calls continue from the current shared value.
    	if (isFirstTime) {
    		countdownSeconds = 120;
    	}
		if (countdownSeconds > 0) {
			// While seconds remain, one BindPhoneCountdown run is posted. At 0 or below, the
			// button gets its resend label back and is enabled again.
			handler.post(new BindPhoneCountdown(this));
		} else {
			getCodeButton.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_bindphoneactivity_17));
			getCodeButton.setEnabled(true);
		}
    }
}
