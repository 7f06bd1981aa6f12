/*
 * Edits the family's signature. The page opens with the text passed in content_public, caps input
 * at 50 characters and shows a remaining-count line. The title bar's right view gets a click
 * listener and the edit box a text watcher, each bound to this activity; the watcher is given the
 * same limit of 50. submit posts the trimmed text with the user's uid, session id and family id to
 * the family edit endpoint and hands the reply to FamilySignatureSaveListener.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

/**
 * 家族个性签名
 *
 */
public class FamilySignatureActivity extends BaseActivity  {

    /**
     * Edit box holding the signature; submit reads its text.
     */
    EditText contentEdit;
    private TitleBar titleBar;
    private TextView limitView;//剩余字数
    /**
     * Starting text from the intent; when it is null or empty, the box is left blank.
     */
    String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            content = getIntent().getStringExtra("content_public");
        }
        initViews();

    }

    /**
     * 初始化View
     *
     */
    private void initViews() {
        setContentView(R.layout.activity_user_signature_edit);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        contentEdit.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity__1));
        if(!TextUtils.isEmpty(content )){
            contentEdit.setText(content);
        }
        contentEdit.setFocusable(true);
        // LengthFilter keeps typed or pasted input to at most 50 characters.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // The cursor is first moved to the end, then selectAll selects the whole text, so new
        // typing replaces it.
        contentEdit.setSelection(contentEdit.length());
        contentEdit.selectAll();
        titleBar = new TitleBar(this);

        titleBar.setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity_3));
        titleBar.getRightView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity_4));
        titleBar.getRightView().setOnClickListener(new FamilySignatureClickListener(this));

        limitView = (TextView) findViewById(R.id.tv_world_limit);
        // The counter starts at the full 50.
        updateLimit(50);
        contentEdit.addTextChangedListener(new FamilySignatureLimitWatcher(this, contentEdit, 50));
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity_1)+"-com.cydero.m95xiu.FamilySignatureActivity";
    }



    /**
     * 展示剩余字数
     */
    final void updateLimit(int size) {
        // The count sits between two localized pieces; for a size of 12, the text is the first
        // piece, then 12, then the second piece.
        limitView.setText( LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity_7) +size+ LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity__3));
    }


    /**
     * 提交家族签名
     */
    final void submit() {

        // The text is trimmed, so leading and trailing spaces are not sent. The user must belong
        // to a family, because the family id is read here.
        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addParam("family_id", AppPrefs.getInstance().getUser().getUserFamily().getId());
        params.addParam("publish", contentEdit.getText().toString().trim());
        LogUtil.log("family", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysignatureactivity__4)+params.toString());
        ApiClient.postWithCommon("/app/family/familygangeditinfo.php", params, new FamilySignatureSaveListener(this));
    }


}
