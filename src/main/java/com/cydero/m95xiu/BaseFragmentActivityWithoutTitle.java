/*
 * Base for screens that host a single fragment with no title bar. initContent runs inside
 * onCreate, inflating the container layout and swapping in the fragment from createFragment.
 * Analytics page start and end follow resume and pause, and the back key finishes the screen.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.FragmentProvider;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment activity 基类
 *
 */
public abstract class BaseFragmentActivityWithoutTitle extends FragmentActivity implements FragmentProvider {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    protected void initContent() {
        setContentView(R.layout.activity_contenter_notitle);
        // Called during super.onCreate, before any subclass code after that call, so the provider
        // must not rely on fields the subclass sets later.
        Fragment main = createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.contenter, main).commit();
    }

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
