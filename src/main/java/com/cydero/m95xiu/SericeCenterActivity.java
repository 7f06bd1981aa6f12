/*
 * Customer service screen: the base titled activity hosts the fragment that createFragment
 * returns, and onCreate then replaces the title bar texts with two localized strings.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.ServerFragment;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 *  客服中心
 *
 */
public class SericeCenterActivity extends BaseFragmentActivityWhitTitle {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, and the second text is the same string that getTitleText
        // returns.
        titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_sericecenteractivity_2),LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_sericecenteractivity_3));

    }

    @Override
    protected String getTitleText() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_sericecenteractivity_3);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_sericecenteractivity_1)  + "-com.cydero.m95xiu.SericeCenterActivity";
    }


    /**
     * Each call builds a new ServerFragment instance.
     */
    @Override
    public Fragment createFragment() {
        return new ServerFragment();
    }

}
