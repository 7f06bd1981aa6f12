/*
 * Screen for editing the user's signature, capped at 50 characters. initView fills the field from
 * the cached user and shows the remaining count through updateLimitText. It attaches the length
 * watcher, the enter-key listener and the title-bar submit listener. submitSignature posts the
 * text to the server and hands the reply to SignatureCommitCallback.
 */
package com.cydero.m95xiu.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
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

public class UserSignatureEditActivity extends BaseActivity {
    private TitleBar titleBar;

    /**
     * Left package-visible so the listeners in this package can read the field.
     */
    EditText contentEdit;
    private TextView limitView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signature_edit);
        initView();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp
                .getInstance()
                .getApplicationContext(), R.string.m95xiu_login_usersignatureeditactivity_1)
                + "-com.cydero.m95xiu.login.UserSignatureEditActivity";
    }

    private void initView() {
        titleBar = new TitleBar(this);
        titleBar.setBackAndTitle(LanguageUtil.getStringById(this, R.string.user_signature_return), LanguageUtil.getStringById(this, R.string.user_signature_title));
        titleBar.getRightView().setText(LanguageUtil.getStringById(this, R.string.user_signature_submit));

        titleBar.getRightView().setOnClickListener(new SignatureSubmitClickListener(this));
        limitView = (TextView) findViewById(R.id.tv_world_limit);

        contentEdit = (EditText) findViewById(R.id.edit_content);
        contentEdit.setFocusable(true);
        // The filter caps input at 50 characters, the same limit given to the counter and to
        // SignatureLengthWatcher below.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(50)};
        contentEdit.setFilters(inputFilters);
        if (AppPrefs.getInstance().getUser().getuSignature() != null && !AppPrefs.getInstance().getUser().getuSignature().equals("")) {
            contentEdit.setText(AppPrefs.getInstance().getUser().getuSignature());// 设置编辑框内容
            // The cursor is moved to the end and then the whole text is selected, so typing
            // replaces the old signature.
            contentEdit.setSelection(contentEdit.length());
            contentEdit.selectAll();
            // The remaining count uses the trimmed text; for example, a 12-character signature
            // shows 38.
            int count = 50 - contentEdit.getText().toString().trim().length();

            updateLimitText(count);
        } else {
            // With no cached signature, the full limit of 50 is shown.
            updateLimitText(50);
        }

        contentEdit.addTextChangedListener(new SignatureLengthWatcher(this, contentEdit, 50));
        contentEdit.setOnEditorActionListener(new SignatureEnterKeyListener(this));

    }

    /**
     * The text shown is the limit prefix, then the number, then the word suffix, with nothing
     * between them.
     */
    void updateLimitText(int i) {
        limitView.setText(LanguageUtil.getStringById(this, R.string.user_signature_input_limit)+i+LanguageUtil.getStringById(this, R.string.user_signature_input_limit_word));
    }

    /**
     * Shows a loading dialog that this method never closes, then posts uid and sig_data with no
     * session_id. SignatureCommitCallback receives the submitted text along with the reply.
     */
    public void submitSignature(String signature) {
        DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(this, R.string.user_signature_submitting), false, null);
        RequestParams params = new RequestParams();
        params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
        params.addParam("sig_data", signature);
        Log.i("result", "uid:" + AppPrefs.getInstance().getUser().getuId() + ";sig_data:" + signature);
        ApiClient.postWithCommon("/user/edit_signature.php", params, new
                SignatureCommitCallback(this, (signature)));
    }
}
