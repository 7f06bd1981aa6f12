/*
 * Hosts the MineLoginView widget and reacts to its callbacks. onCreate reads optional extras: an
 * anchor message, an account to prefill and a quick-login type. onStart fires a pending quick
 * login once. onReset, the LoginInterface callback, opens the live room when an anchor message was
 * passed and then closes this screen. finish also checks a "mine" extra and, if the user is still
 * logged out, switches the main activity to its live tab.
 */
package com.cydero.m95xiu.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.MineLoginView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener, MineLoginView.LoginInterface {

    private MineLoginView loginView;
    private String anchorMsg;
    private String selectAccount;
    /**
     * -1 means no quick login was requested.
     */
    private int quickLoginType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginView = (MineLoginView) findViewById(R.id.login_view);
        loginView.setLoginInterface(this);
        loginView.getIv_close().setVisibility(View.VISIBLE);
        loginView.getIv_close().setOnClickListener(this);
        loginView.getTv_signup().setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        LogUtil.log("devlog", "++++++登录");
        if (bundle != null) {
            anchorMsg = bundle.getString("anchor_msg");
            selectAccount = bundle.getString("selectAccount");
            if (selectAccount != null) {
                loginView.getEtAccount().getEditText().setText(selectAccount);
            }
            // The current field value is passed as the default, so a missing key keeps -1.
            quickLoginType = bundle.getInt("quickly_third_login",quickLoginType);
        }


    }

    @Override
    protected String getPageName() {
        return "登录-com.cydero.m95xiu.login.LoginActivity";
    }

    /**
     * Starts LiveRoomActivity only for a non-empty anchor message, and always finishes.
     */
    @Override
    public void onReset() {
        LogUtil.log("devlog", "loginSuccess++++++");
        if (anchorMsg != null && !anchorMsg.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("anchor_msg", anchorMsg);
            ToastUtil.startActivity(this, LiveRoomActivity.class, bundle);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_signup:
                Bundle mbundle = null;
                // The anchor message is forwarded so the sign-up screen can carry it on.
                if(anchorMsg != null){
                    mbundle = new Bundle();
                    mbundle.putString("anchor_msg", anchorMsg);
                }
                ToastUtil.startActivity(this, SignUpOneKeyActivity.class, mbundle);
                finish();
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The field is reset to -1 before triggerClick, so a later onStart, for example after
        // returning from another screen, does not repeat the quick login.
        if (quickLoginType != -1){
            if(loginView !=null){
                final int type = quickLoginType;
                quickLoginType = -1;
                loginView.triggerClick(type);
            }
        }
    }

    @Override
    public void finish() {
        // The tab switch happens only when the "mine" extra equals "mine" and AppPrefs reports no
        // login.
        super.finish();
        Intent intent = getIntent();
        if(intent != null) {
            String isMine = intent.getStringExtra("mine");
            if (isMine != null && isMine.equals("mine")) {
                if (!AppPrefs.getInstance().isLogin()) {
                    Log.i("bbb", "++++++1111111111");
                    LokApp.getInstance().getMainActivity().onClick(LokApp.getInstance().getMainActivity().getTabLive());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities launched from the login view are passed on to it.
        loginView.onActivityResult(requestCode, resultCode, data);
    }
}
