/*
 * Lets a logged-in user change the password. onCreate wires the title-bar save text and two
 * password fields with clear icons and text watchers, then raises the keyboard after a short
 * delay. onClick sends taps to submit or to a field clear. submit validates the input, shows a
 * loading dialog and posts session id, uid and both field values to /myprofile/editpassword.php,
 * passing the reply to ModifyPassCallback.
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
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

import java.util.Timer;

public class AccountModifyPassActivity extends BaseActivity implements View.OnClickListener {

	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	
	private TitleBar titleBar;
	private TextView saveText;
	
	Handler handler = new ModifyPassHandler(this);	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pass);
		titleBar = new TitleBar(this);
		titleBar.setTitle(LanguageUtil.getStringById(this,R.string.change_password_setting), LanguageUtil.getStringById(this,R.string.change_password));
		titleBar.getRightView().setText(LanguageUtil.getStringById(this,R.string.change_password_save));
		// The right view was labelled on the line above; its taps are delivered to onClick through
		// this listener.
		saveText = titleBar.getRightView();
		saveText.setOnClickListener(this);
		newPasswordEdit = (EditText) findViewById(R.id.edt_pw);
		confirmPasswordEdit = (EditText) findViewById(R.id.edt_pw_confirm);
		clearPasswordView = (ImageView) findViewById(R.id.iv_clean_pw);
		clearConfirmView = (ImageView) findViewById(R.id.iv_clean_pw_confirm);
		clearConfirmView.setOnClickListener(this);
		clearPasswordView.setOnClickListener(this);
		// Each field gets its own watcher instance, bound to this activity.
		newPasswordEdit.addTextChangedListener(new ModifyPassClearWatcher(this));
		confirmPasswordEdit.addTextChangedListener(new ModifyPassConfirmClearWatcher(this));
		newPasswordEdit.requestFocus();
		// 显示输入框
		new Timer().schedule(new ShowKeyboardTask(this), 300L);
	}
	
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_accountmodifypassactivity_1)+"-com.cydero.m95xiu.login.AccountModifyPassActivity";
	}
	
	ImageView clearPasswordView;
	ImageView clearConfirmView;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.tv_send_dynamic:
                submit();
                break;
            case R.id.iv_clean_pw:
                newPasswordEdit.setText("");
                break;
            case R.id.iv_clean_pw_confirm:
                confirmPasswordEdit.setText("");
                break;
            default:
                break;
		}
	}
	
	private void submit(){
		// The first field's trimmed text is sent as password_old and the second's as password_new,
		// so surrounding spaces never reach the server.
		String oldPass = newPasswordEdit.getText().toString().trim();
		String newPass = confirmPasswordEdit.getText().toString().trim();
		if(oldPass.trim().equals("")){
			ToastUtil.show(this,R.string.t_pass_empty,0);
		}else if(newPass.trim().equals("")){
			ToastUtil.show(this,LanguageUtil.getStringById(this,R.string.change_password_input_new_password),0);
		}else if(newPass.length() < 6 || newPass.length() > 20 || newPass.equals("") || !ValidateUtil.isValidPassword(newPass)){
			ToastUtil.show(this,R.string.t_pass,0);
		}else{
			DialogUtil.showLoadingDialog(this,null,getString(R.string.requesting),false,null);
			// The stored user supplies the session id and uid for the request, so this assumes a
			// user is saved in AppPrefs.
			User user = AppPrefs.getInstance().getUser();
			RequestParams params = new RequestParams();
			params.addParam("session_id", user.getuSessionId());
			params.addParam("uid", Integer.toString(user.getuId()));
			params.addParam("password_old", oldPass);
			params.addParam("password_new",newPass);
			// The callback also receives newPass, so it can use the value that was sent. The
			// loading dialog is not dismissed anywhere in this class.
			ApiClient.postWithCommon("/myprofile/editpassword.php", params, new ModifyPassCallback(this, newPass));
		}
	}
}
