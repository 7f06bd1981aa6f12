/*
 * Collects a group name and a second value from qqInput, checks that both are present, and submits
 * them with the signed-in user's uid as a group-creation request. The commit text runs that check
 * and the request, and the close icon finishes the screen. A loading dialog is shown just before
 * the request is sent. The server reply goes to GroupCreateResponseListener, which is given this
 * activity.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class GroupCreateActivity extends BaseActivity implements View.OnClickListener{
    private ImageView closeButton;
    private TextView commitButton;
    private EditText nameInput;
    private EditText qqInput;
    RelativeLayout createLayout;
    RelativeLayout statusLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);

        nameInput = (EditText) findViewById(R.id.et_group_name);
        qqInput = (EditText) findViewById(R.id.et_qq);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        createLayout = (RelativeLayout) findViewById(R.id.rl_create);
        statusLayout = (RelativeLayout) findViewById(R.id.rl_status);

        closeButton = (ImageView) findViewById(R.id.iv_close);

        commitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_groupcreateactivity_1) + "-com.cydero.m95xiu.GroupCreateActivity";
    }

    /**
     * Both inputs are trimmed, so text made only of spaces counts as empty. The name is checked
     * before the qq field, so when both are empty only the name toast appears. Either failure
     * returns before the dialog is shown or the request is sent.
     */
    private void createGroup(){
        String name = nameInput.getText().toString().trim();
        String qq = qqInput.getText().toString().trim();
        if(name == null || name.equals("")){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_groupcreateactivity_2));
            return;
        }
        if(qq == null || qq.equals("")){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_groupcreateactivity__1));
            return;
        }
        DialogUtil.showLoadingDialog(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_groupcreateactivity_3), null, false, null);
        RequestParams params = new RequestParams();
        // The uid comes from the user stored in AppPrefs and is sent as an int parameter; the name
        // goes as bang_name and the second value as qq.
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("bang_name", name);
        params.addParam("qq", qq);
        ApiClient.requestWithCommon("/app/log/user_bang.php", params, new GroupCreateResponseListener(this));
    }
    @Override
    public void onClick(View v) {
        // Only the commit and close views use this listener, so any other id matches no case and
        // does nothing.
        switch (v.getId()){
            case R.id.tv_commit:
                createGroup();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
