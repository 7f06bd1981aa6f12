/*
 * Starts unbinding the account's stored phone number. It shows that number from AppPrefs, asks the
 * SMS endpoint to send a code with type "4", and submits a 6-character code with the phone and uid
 * to the unbind endpoint. Replies go to listener objects that receive this activity. The resend
 * button's countdown uses the static countdown and the handler. Any RESULT_OK coming back from a
 * child screen is passed to the caller and closes this screen as well.
 */
package com.cydero.m95xiu.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class ReBindPhoneActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvCancel;
    private TextView tvCommit;
    TextView tvGetCheck;
    private TextView tvDeclare;
    private EditText edtCheckNum;
    /**
     * Loaded in onCreate and used both as the title bar text and in getPageName.
     */
    private  String pageTitle="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebinding);

        pageTitle = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity_1);
        // countdown is static, so it is set back to 120 on each new screen instead of keeping a
        // value left by an earlier instance.
        countdown = 120;
        initViews();
    }


    private void initViews() {
        // The Handler is created first so it exists before any callback can call updateCountdown.
        handler = new Handler();
        new TitleBar(this).setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity_2), pageTitle);
        tvCancel = (TextView) findViewById(R.id.tv_cancle);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvGetCheck = (TextView) findViewById(R.id.tv_get_check);
        tvDeclare = (TextView) findViewById(R.id.tv_declare);
        edtCheckNum = (EditText) findViewById(R.id.edt_checknum);
        // The declaration is built as prefix text, then the stored phone number, then suffix text.
        tvDeclare.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity_3) + AppPrefs.getInstance().getUser().getuPhone()+LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity__1));

        tvGetCheck.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                submitUnbind();


                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_get_check:
                requestSmsCode();
                break;
            default:
                break;
        }
    }
 
    

    @Override
    public String getPageName() {
        return pageTitle+"-com.cydero.m95xiu.login.ReBindPhoneActivity";
    }

    /**
     * There is no local input to check: the number always comes from the stored user, so the
     * request is sent straight away.
     */
    private void requestSmsCode() {


            DialogUtil.showLoadingDialog(this,null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity_4),false,null);
            RequestParams params = new RequestParams();
            params.addParam("phone", AppPrefs.getInstance().getUser().getuPhone());
            params.addParam("type", "4");
            ApiClient.postWithCommon("/myprofile/sendsms.php", params, new ReBindPhoneCodeListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts. A RESULT_OK from a screen opened from here is passed up and
        // this screen is finished.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitUnbind() {
        String code = edtCheckNum.getText().toString().trim();
        // An empty code and a code whose length is not 6 get different toasts, and only a
        // 6-character code is submitted.
        if(code == null || code.trim().equals("")){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity_6), 0);
        }else if(code.trim().length() != 6){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity__4), 0);
        }else{
            DialogUtil.showLoadingDialog(this,null, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity_7),false,null);
            RequestParams params = new RequestParams();
            params.addParam("code",code);
            params.addParam("phone", AppPrefs.getInstance().getUser().getuPhone());
            // The uid is turned into a string by concatenating it with an empty string.
            params.addParam("uid",""+AppPrefs.getInstance().getUser().getuId());

            ApiClient.postWithCommon("/myprofile/unbin.php", params, new ReBindPhoneVerifyListener(this));
        }
    }






    @Override
    public void finish() {
        // Clears queued countdown runnables before closing, so no tick runs after the screen is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.finish();
    }

    /**
     * Shared by all instances of this activity because it is static, and reset in onCreate.
     */
    static int countdown = 120;
    Handler handler;

    /**
     * true restarts from 120. A positive value posts one ReBindPhoneCountdown runnable, and 0
     * resets the label and enables the button again.
     */
    final void updateCountdown(boolean start) {
        if (start) {
            countdown = 120;
        }

        if (countdown > 0) {
            handler.post(new ReBindPhoneCountdown(this));
        } else {
            tvGetCheck.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_rebindphoneactivity_12));
            tvGetCheck.setEnabled(true);
        }
    }
}
