/*
 * Base for screens that host a single fragment under a title bar. During onCreate, initContent
 * inflates a container layout, swaps in the fragment returned by createFragment, and sets up a
 * TitleBar with a fixed localized back label and the subclass's title. Analytics page start and
 * end follow resume and pause using getPageName. The back key closes the screen outright.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.FragmentProvider;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.View.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment activity 基类
 *
 */
public abstract class BaseFragmentActivityWhitTitle extends FragmentActivity implements FragmentProvider {
    protected TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    /**
     * This runs inside super.onCreate. createFragment and getTitleText are therefore called before
     * any subclass code that follows super.onCreate, so they cannot depend on fields set there.
     */
    protected void initContent() {
        setContentView(R.layout.activity_fmcontenter);
        Fragment main = createFragment();
        // replace, rather than add, leaves exactly one fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.contenter, main).commit();
        titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_basefragmentactivitywhittitle_1), getTitleText());
    }

    protected abstract String getTitleText();

    protected abstract String getPageName();

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    //返回键直接关闭页面,return true 后不再传递按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys go to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
