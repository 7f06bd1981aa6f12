/*
 * Registers a new account with a phone number. The get-code button sends the number to the SMS
 * endpoint with type "1". Submit validates the form and posts code, phone, password and
 * register_type 1 to the register endpoint, and hands the password to SignUpPhoneRegisterListener
 * as well. While the user types, onTextChanged recomputes a simple check of all four inputs and
 * sets the submit text to full white or to the dimmed colour. It is fed by the three custom fields
 * and by SignUpPhoneTextWatcher on the code field. The resend countdown uses the same static
 * counter and handler pattern as the other SMS screens.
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
import com.cydero.m95xiu.callback.TextChangeListener;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

/**
 * Description： 手机注册
 */
public class SignUpByPhoneActivity extends BaseActivity implements View.OnClickListener ,TextChangeListener{
    private CustomEditText etPhone;
    private EditText etCheck;
    private TextView tvOneKeySignup;
    private TextView tvLogin;
    private TextView tvCommit;
    private CustomEditText etPass;
    private CustomEditText etPassRepeat;
    private ImageView ivClose;
    /**
     * Package-visible so classes in this package can reach the clear button and the resend label.
     */
    ImageView ivCleanText;
    TextView tvGetRepeat;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static countdown is reset before the views exist, so a value left by an earlier
        // instance is not reused.
        countdown = 120;

        initViews();
    }


    private void initViews() {
        // The layout is set inside initViews, and it must come before every findViewById below.
        setContentView(R.layout.activity_signup_phone);

        tvCommit = (TextView) findViewById(R.id.tv_commit);
        etCheck = (EditText) findViewById(R.id.et_check);
        etPhone = (CustomEditText) findViewById(R.id.et_phone);
        etPhone.getEditText().setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_2));
        etPass = (CustomEditText) findViewById(R.id.et_pass);
        etPass.getEditText().setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_3));
        etPass.getEditText().setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);
        etPassRepeat = (CustomEditText) findViewById(R.id.et_pass_repeat);
        etPassRepeat.getEditText().setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_4));
        etPassRepeat.getEditText().setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);
        tvGetRepeat = (TextView) findViewById(R.id.tv_get_repeat);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        etCheck = (EditText) findViewById(R.id.et_check);
        tvGetRepeat = (TextView) findViewById(R.id.tv_get_repeat);
        tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_5));
        tvOneKeySignup = (TextView) findViewById(R.id.tv_onekey_signup);
        ivCleanText = (ImageView) findViewById(R.id.iv_clean_text);
        ivClose = (ImageView) findViewById(R.id.iv_close);
         // All three custom fields report edits to onTextChanged, so the submit colour
         // follows the input.
         etPhone.setTextChangeListener(this);
        etPass.setTextChangeListener(this);
        etPassRepeat.setTextChangeListener(this);
        // The code field is a plain EditText, so it needs a TextWatcher instead of
        // setTextChangeListener.
        etCheck.addTextChangedListener(new SignUpPhoneTextWatcher(this));
        tvCommit.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvOneKeySignup.setOnClickListener(this);
        ivCleanText.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvGetRepeat.setOnClickListener(this);
        // The Handler binds to the UI thread here, and updateCountdown posts to it.
        handler = new Handler();

    }
    

    @Override
    protected String getPageName(){
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_1)+"-com.cydero.m95xiu.login.SignUpByPhoneActivity";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clean_text:
                etCheck.setText("");

                break;
            case R.id.tv_get_repeat:
                requestSmsCode();
                break;
            case R.id.tv_commit:
                submitRegister();
                break;
            case R.id.tv_login:
                ToastUtil.startActivity(this, LoginActivity.class, null);
                finish();
                break;
            case R.id.tv_onekey_signup:
                // Both the login and one-key links close this screen after starting the other one.
                ToastUtil.startActivity(this, SignUpOneKeyActivity.class, null);
                finish();
                break;
            default:
                break;
        }
    }
    private void submitRegister() {
        // Spaces are removed only from the phone. The passwords are read as typed, so spaces count
        // toward their length: " abc12" has 6 characters.
        phone = etPhone.getEditText().getText().toString().trim().replaceAll(" ","");
        String passwd = etPass.getEditText().getText().toString();
        String passwdRepeat = etPassRepeat.getEditText().getText().toString();
        String code = etCheck.getText().toString().trim();
        // Order of checks: phone format, then an empty code, then a code length of 6, then the
        // passwords matching, then 6 to 20 characters with the ValidateUtil rule.
        if(phone == null || !ValidateUtil.isPhoneNumber(phone)){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_8), 0);
        }else if(code == null || code.trim().equals("")){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_9), 0);
        }else{
            if(passwd == null|| passwdRepeat ==null||passwd.equals("")||passwdRepeat.equals("")){
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_10), 0);
            }
            if(code.trim().length()!=6){
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity__1), 0);
            }else if(!passwd.equals(passwdRepeat)){
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_11), 0);
            } else if(passwd.length()<6 || passwd.length()>20 ||!ValidateUtil.isValidPassword(passwd)){
                ToastUtil.showToast(this,R.string.t_pass, 0);
            } else{
                RequestParams params = new RequestParams();
                params.addParam("code", code);
                params.addParam("phone", phone);
                // Appending "" gives the same text as passwd.
                params.addParam("password", passwd+"");
                params.addIntParam("register_type", 1);
                // The loading dialog appears only after all checks pass and just before the post.
                DialogUtil.showLoadingDialog(this,null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_12),false,null);
                // The listener receives the raw password along with the activity.
                ApiClient.postWithCommon("/user/registerv4.php", params, new SignUpPhoneRegisterListener(this, passwd));
            }
        }
    }
    /*请求短信验证码s*/
    private void requestSmsCode() {
        phone = etPhone.getEditText().getText().toString().trim().replaceAll(" ","");
        // An empty number and a badly formed number get different toasts, and only a valid number
        // triggers the request.
        if(phone.length()==0){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_15), 0);
        }else if (!ValidateUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast(this, R.string.t_user_phone, 0);
        } else {
            DialogUtil.showLoadingDialog(this,null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_16),false,null);
            RequestParams params = new RequestParams();
            params.addParam("type", "1");
            params.addParam("phone", phone);
            ApiClient.postWithCommon("/myprofile/sendsms.php", params, new SignUpPhoneCodeListener(this));
        }
    }
    /*倒计时的开始与暂停*/
    static int countdown = 120;
    /**
     * countdown is static, so it is one value for all instances. The handler exists from initViews
     * until finish.
     */
    Handler handler;

    /**
     * Drops every queued countdown runnable and nulls the handler before the activity closes.
     */
    @Override
    public void finish() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.finish();
    }

    /**
     * true restarts from 120. While above 0, one SignUpPhoneCountdown runnable is posted, and at 0
     * the label is reset and the button enabled again.
     */
    final void updateCountdown(boolean start) {
        if (start) {
            countdown = 120;
        }

        if (countdown > 0) {
            handler.post(new SignUpPhoneCountdown(this));
        } else {
            tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_signupbyphoneactivity_20));
            tvGetRepeat.setEnabled(true);
        }
    }

    /**
     * This only changes the colour, because the submit click stays active and submitRegister runs
     * the full checks. The phone must be exactly 11 characters after removing spaces, with no
     * format test. Each password must be 6 to 20 characters, and the code just non-empty. Example:
     * an 11-digit phone, an 8-character password, a 5-character repeat and any code leave the text
     * dimmed.
     */
    @Override
    public void onTextChanged() {

        phone = etPhone.getEditText().getText().toString().trim().replaceAll(" ","");
        String passwd = etPass.getEditText().getText().toString();
        String passwdRepeat = etPassRepeat.getEditText().getText().toString();
        String code = etCheck.getText().toString().trim();
        boolean isPhoneValide = phone != null && phone.length() == 11;
        boolean isPassValide = passwd != null && passwd.length() >=6 && passwd.length() <=20;
        boolean isPassRValide = passwdRepeat != null && passwdRepeat.length() >= 6 && passwdRepeat.length() <=20;
        boolean isCodeValide = !(code == null || code.equals(""));
        if(isPhoneValide&&isPassValide&&isPassRValide&&isCodeValide){
            // White comes from another module's R class, and the dimmed colour from this app's R.
            tvCommit.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        }else{
            tvCommit.setTextColor(getResources().getColor(R.color.white_alph_50));
        }
    }
}
