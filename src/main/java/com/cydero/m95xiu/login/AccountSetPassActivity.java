/*
 * Sets a password for the phone number that the launching intent passes under the key "phone".
 * submit checks that both fields are filled, equal, 6 to 20 characters long and accepted by
 * ValidateUtil.isValidPassword. It then shows a loading dialog and posts phone and pass to
 * /user/resetpass.php, with SetPassCallback handling the reply. Only the OK button is wired for
 * clicks.
 */
package com.cydero.m95xiu.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

public class AccountSetPassActivity extends BaseActivity implements View.OnClickListener{

	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button okButton;
	private String phone;
	
	private TitleBar titleBar;
	
	Handler handler = new SetPassHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpass);
		// getExtras() must be non-null here, so the intent has to carry extras. The phone is read
		// once and reused by every submit.
		phone = this.getIntent().getExtras().getString("phone");
		titleBar = new TitleBar(this);
		titleBar.setTitle(
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_accountsetpassactivity_2),
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_accountsetpassactivity_3));
		okButton = (Button) findViewById(R.id.btn_ok);
		passwordEdit = (EditText) findViewById(R.id.edt_pw);
		confirmEdit = (EditText) findViewById(R.id.edt_pw_confirm);
		okButton.setOnClickListener(this);
	}
	
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_accountsetpassactivity__1)+"-com.cydero.m95xiu.login.AccountSetPassActivity";
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			submit();
			break;
		}
		
	}
	
	private void submit(){
		String pass = passwordEdit.getText().toString().trim();
		String passAgain = confirmEdit.getText().toString().trim();
		if(pass.trim().equals("")){
			ToastUtil.show(this,R.string.t_pass_empty,0);
		}else if(passAgain.trim().equals("")){
			ToastUtil.show(this,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_accountsetpassactivity_4),0);
		}else if(!pass.equals(passAgain)){
			ToastUtil.show(this,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_accountsetpassactivity_5),0);
		}else if(passAgain.length() < 6 || passAgain.length() > 20 || passAgain.equals("") || !ValidateUtil.isValidPassword(passAgain)){
			ToastUtil.show(this,R.string.t_pass,0);
		}else{
			DialogUtil.showLoadingDialog(this,null, getString(R.string.requesting), false, null);
			RequestParams params = new RequestParams();
			params.addParam("phone", phone);
			params.addParam("pass", pass);
			// Nothing in this class dismisses the loading dialog after the post.
			ApiClient.postWithCommon("/user/resetpass.php", params, new SetPassCallback(this));
		}
	}
}
