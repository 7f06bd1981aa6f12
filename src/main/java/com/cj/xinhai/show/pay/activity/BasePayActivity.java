package com.cj.xinhai.show.pay.activity;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 支付组件各界面的基类：按pageName统计页面的进入和离开。
 */
public class BasePayActivity extends FragmentActivity {

    /** 统计用的页面名称，由子类在onCreate中设置 */
    protected String pageName = "";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
