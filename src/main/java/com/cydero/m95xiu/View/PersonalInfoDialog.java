/*
 * A profile form dialog that collects a nickname, account name and password, checks them locally
 * and posts them to /user/alter_info.php. On construction it prefills the nickname from the saved
 * user and requests /user/getuser.php, whose handler UserInfoHttpListener writes a temporary
 * account name into the account field. It also opens the keyboard after 200 ms through
 * ShowKeyboardRunnable. A submit flows through AlterInfoHttpListener, which saves the returned
 * user, then ProfileUpdateCallback, which toasts, notifies the PayUpdateListener and dismisses.
 */
package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.callback.PayUpdateListener;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

public class PersonalInfoDialog extends Dialog implements View.OnClickListener {


    private TextView okButton;

    private TextView tipsView;

    private EditText nickInput;
    /**
     * Package-visible so UserInfoHttpListener can fill it once the user-info reply arrives.
     */
    EditText accountInput;
    private EditText passwordInput;
    private ImageView cancelButton;
    /**
     * Read by ProfileUpdateCallback for its toasts as well as by submit.
     */
    Context context;

    private Handler handler;

    private InputMethodManager inputMethodManager;
    private String accountValue;
    /**
     * Optional. ProfileUpdateCallback calls it only after a successful update.
     */
    PayUpdateListener listener;

    public void setListener(PayUpdateListener listener) {
        this.listener = listener;
    }

    private String passwordValue;


    private String nickValue;

    public PersonalInfoDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews();

    }


    private void initViews() {
        setContentView(R.layout.dialog_persional);

        okButton = (TextView) findViewById(R.id.replace_ok);

        tipsView = (TextView) findViewById(R.id.tv_tips);

        nickInput = (EditText) findViewById(R.id.et_new_nick);

        accountInput = (EditText) findViewById(R.id.et_new_accout);

        passwordInput = (EditText) findViewById(R.id.et_new_password);

        // Obtained once here; showKeyboard and hideKeyboard both depend on it.
        inputMethodManager = (InputMethodManager) nickInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        cancelButton = (ImageView) findViewById(R.id.iv_cancel);

        nickInput.setText(AppPrefs.getInstance().getUser().getuNickName());
        // Places the cursor after the prefilled nickname.
        nickInput.setSelection(nickInput.getText().length());

        okButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        tipsView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_persionaldialog__1));

        // The reply comes back asynchronously, so the account field is filled some time after the
        // dialog appears.
        loadUserInfo();

        this.handler = new Handler();
        // The handler is kept so dismiss() can remove this 200 ms post if the dialog closes first.
        this.handler.postDelayed(new ShowKeyboardRunnable(this), 200);

    }

    protected void loadUserInfo() {

        ApiClient.requestWithCommon("/user/getuser.php", null, new UserInfoHttpListener(this));
    }

    @Override
    public void dismiss() {
        if(this.handler != null) {
            // A null token removes every pending post on this handler, so the keyboard post cannot
            // fire after close.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.replace_ok:
                // Each click builds a new ProfileUpdateCallback, which is reached only through
                // AlterInfoHttpListener.
                submit(new ProfileUpdateCallback(this));
                break;
        }
    }


    public void showKeyboard() {
        if (nickInput != null) {

            nickInput.setFocusable(true);
            // toggleSoftInput flips the keyboard state rather than forcing it open.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideKeyboard() {
        if (nickInput != null) {
            inputMethodManager.hideSoftInputFromWindow(nickInput.getWindowToken(), 0);
        }
    }

    private void submit(ActionResultListener callback) {
        // All three values are trimmed, so leading and trailing spaces never reach the checks or
        // the request.
        nickValue = nickInput.getText().toString().trim();
        accountValue = accountInput.getText().toString().trim();
        passwordValue = passwordInput.getText().toString().trim();


        // Checks stop at the first failure with a toast, and no request is sent unless all of them
        // pass. An all-space nickname is empty after trim.
        if (nickValue.length() == 0 || nickValue.equals("")) {
            ToastUtil.showToast(context, R.string.t_user_nick, Toast.LENGTH_SHORT);
            return;
        }
        // Counts Java chars: 10 passes and 11 fails, with the toast built as prefix + "10" +
        // suffix.
        if (nickValue.length() > 10) {
            ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_persionaldialog_3) + "10" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_persionaldialog_4));
            return;
        }


        // The account must pass isValidAccount and be 6 to 12 chars inclusive; 5 or 13 chars are
        // refused.
        if (!ValidateUtil.isValidAccount(accountValue) || (accountValue.length() < 6 || accountValue.length() > 12)) {
            ToastUtil.showToast(context, R.string.t_user, Toast.LENGTH_SHORT);
            return;
        }

        // The password must be 6 to 20 chars inclusive and not flagged by isInvalidPassword.
        if (passwordValue.length() < 6 || passwordValue.length() > 20 || ValidateUtil.isInvalidPassword(passwordValue)) {
            ToastUtil.showToast(context, R.string.t_pass, Toast.LENGTH_SHORT);
            return;
        }


        HttpManager.RequestParams params = new HttpManager.RequestParams();
        // Concatenating with "" turns the user id into the string value the params need.
        params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
        params.addParam("nickname", nickValue);
        params.addParam("username", accountValue);
        params.addParam("password", passwordValue);


        // AlterInfoHttpListener closes this loading dialog as the first step of handling the
        // reply, whatever the outcome.
        DialogUtil.showLoadingDialog(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_persionaldialog_5), null, false, null);

        ApiClient.requestWithCommon("/user/alter_info.php", params, new AlterInfoHttpListener(this, callback));


    }
}
