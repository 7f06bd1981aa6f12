package com.cydero.m95xiu;

import android.support.v4.app.Fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.NewerFragment;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * Opens a link from the help pages in its own screen; the URL comes under "new_frg_url", the key
 * that NewerFragment reads.
 */
public class WebHelpActivity extends BaseFragmentActivityWhitTitle {

    @Override
    protected String getTitleText() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.web_help_title);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.web_help_title) + "-com.cydero.m95xiu.WebHelpActivity";
    }

    @Override
    public Fragment createFragment() {
        String url = getIntent() == null ? null : getIntent().getStringExtra("new_frg_url");
        return NewerFragment.newInstance(url == null ? "" : url);
    }
}
