/*
 * Lets a user reset a forgotten password by SMS, in two steps. The get-code button sends the
 * cleaned phone number to the SMS endpoint with type "2". The submit button checks phone, code and
 * both password fields, then posts phone, code and password to the password-reset endpoint.
 * Replies go to callback objects that receive this activity. The resend button's countdown uses
 * the static countdown and the handler created in initViews. finish drops that handler's pending
 * posts and nulls it, so countdown ticks only run while the screen is open.
 */
package com.cydero.m95xiu.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.View.CustomEditText;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

/**
 * Description：  忘记密码(通过短信找回)
 */
public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener{
    private CustomEditText etPhone;
    private EditText etCheck;
    private TextView tvSignup;
    private TextView tvLogin;
    private TextView tvCommit;
    private CustomEditText etPass;
    private CustomEditText etPassRepeat;
    private ImageView ivClose;
    /**
     * Package-visible, unlike the other views, so classes in this package can reach the clear
     * button and the resend label.
     */
    ImageView ivCleanText;
    TextView tvGetRepeat;
    /**
     * Last number read by resetPassword or requestSmsCode, with every space removed.
     */
    private String phone;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_forget_pass);
        initViews();
    }

    /**
     * Binds every view, loads the hints through LanguageUtil, makes both password fields mask
     * their input and routes all taps to onClick.
     */
    private void initViews() {

        tvCommit = (TextView) findViewById(R.id.tv_commit);
        etCheck = (EditText) findViewById(R.id.et_check);
        etPhone= (CustomEditText) findViewById(R.id.et_phone);
        etPhone.getEditText().setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_1));
        etPass= (CustomEditText) findViewById(R.id.et_pass);
        etPass.getEditText().setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity__2));
        etPassRepeat= (CustomEditText) findViewById(R.id.et_pass_repeat);
        etPassRepeat.getEditText().setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_2));
        tvGetRepeat = (TextView) findViewById(R.id.tv_get_repeat);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        etCheck = (EditText) findViewById(R.id.et_check);
        tvGetRepeat = (TextView) findViewById(R.id.tv_get_repeat);
        tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_3));
        tvSignup = (TextView) findViewById(R.id.tv_signup);
        ivCleanText = (ImageView) findViewById(R.id.iv_clean_text);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD shows dots instead of the
        // typed characters.
        etPass.getEditText().setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);
        etPassRepeat.getEditText().setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);

        // The code field is a plain EditText, so it takes a TextWatcher that is given this
        // activity rather than a custom change listener.
        etCheck.addTextChangedListener(new ForgetPassInputWatcher( this));
        tvCommit.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvSignup.setOnClickListener(this);
        ivCleanText.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvGetRepeat.setOnClickListener(this);
        // The no-argument Handler binds to the thread running onCreate, the UI thread.
        // updateCountdown posts to it, so it must not run before this line.
        handler = new Handler();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity__1)+"-com.cydero.m95xiu.login.ForgetPassWordActivity";
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // trim and then replaceAll remove every space, so "138 0013 8000" becomes "13800138000"
        // before validation.
        phone = etPhone.getEditText().getText().toString().trim().replaceAll(" ","");
        String code = etCheck.getText().toString().trim();
        String passwd = etPass.getEditText().getText().toString().trim().replace(" ","");
        String passwdRepeat = etPassRepeat.getEditText().getText().toString().trim().replace(" ","");
        // Checks run in a fixed order and each shows its own toast: phone format, then an empty
        // code, then a code length of exactly 6, then the two passwords matching, then the
        // password rule.
        if(phone == null || !ValidateUtil.isPhoneNumber(phone)){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_6), 0);
        }else if(code.trim().equals("")){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_7), 0);
        }else{
            if(passwd == null|| passwdRepeat ==null||passwd.equals("")||passwdRepeat.equals("")){
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_8), 0);
            }

            // Only length is checked locally: after trim, "12345" is rejected and "123456" passes.
            if(code.trim().length() != 6){
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity__3), 0);
            }else if(!passwd.equals(passwdRepeat)){
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_9), 0);
            }
            else if(passwd.length()<6 || passwd.length()>20 ||!ValidateUtil.isValidPassword(passwd)){
                ToastUtil.showToast(this,R.string.t_pass, 0);
            }

            else{
                // The loading dialog is opened before the request is sent.
                DialogUtil.showLoadingDialog(this,null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_10),false,null);
                RequestParams params = new RequestParams();
                params.addParam("phone", phone);
                params.addParam("code", code);
                params.addParam("password", passwd);
                // The callback gets this activity so it can act on the screen when the reply
                // arrives.
                ApiClient.postWithCommon("/myprofile/findpasswordv2.php", params, new ForgetPassSubmitCallback(this));
            }
        }
    }


    /**
     * removeCallbacksAndMessages(null) clears every queued runnable on the handler, so a countdown
     * tick posted earlier does not run after the screen closes.
     */
    @Override
    public void finish() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clean_text:
                // The clear button empties only the verification-code field.
                etCheck.setText("");

                break;
            case R.id.tv_get_repeat:
                requestSmsCode();
                break;
            case R.id.tv_commit:
                resetPassword();
                break;
            case R.id.tv_login:
                // Going to login closes this screen, while the sign-up link leaves it on the back
                // stack.
                ToastUtil.startActivity(this, LoginActivity.class, null);
                finish();
                break;
            case R.id.tv_signup:
                ToastUtil.startActivity(this, SignUpOneKeyActivity.class, null);
                break;
            default:
                break;
        }
    }
    /**
     * An empty number and a badly formed number get different toasts, and only a valid number
     * reaches the request.
     */
    private void requestSmsCode() {
        phone = etPhone.getEditText().getText().toString().trim().replaceAll(" ","");

        if(phone.length()==0){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_13), 0);
        }else if (!ValidateUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast(this, R.string.t_user_phone, 0);
        } else {
            DialogUtil.showLoadingDialog(this,null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_14),false,null);
            RequestParams params = new RequestParams();
            params.addParam("phone", phone);
            params.addParam("type", "2");
            ApiClient.postWithCommon("/myprofile/sendsms.php", params, new ForgetPassCodeCallback(this));
        }
    }
   /*倒计时的开始与暂停*/
    static int countdown = 120;
    /**
     * countdown is static, so it is one value shared by every instance of this activity. The
     * handler is created in initViews and nulled in finish.
     */
    Handler handler;

    /**
     * Passing true restarts from 120. While countdown is above 0, one ForgetPassCountdown runnable
     * is posted. At 0 the label is reset and the button is enabled again, so calling this with
     * false and countdown 0 restores the button.
     */
    final void updateCountdown(boolean start) {
        if (start) {
            countdown = 120;
        }

        if (countdown > 0) {
            handler.post(new ForgetPassCountdown(this));
        } else {
            tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_forgetpasswordactivity_18));
            tvGetRepeat.setEnabled(true);
        }
    }

  
}
