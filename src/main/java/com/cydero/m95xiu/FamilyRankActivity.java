/*
 * Shows the family ranking screen by handing a new FamilyRankFragment to the base activity through
 * createFragment. getPageName labels the screen with a localized name plus the class name.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.FamilyRankFragment;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 家族排行榜
 */
public class FamilyRankActivity extends BaseFragmentActivityWithoutTitle {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        String appName = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrankactivity_1);
        return appName + "-com.cydero.m95xiu.FamilyRankActivity";
    }

    @Override
    public Fragment createFragment() {
        return new FamilyRankFragment();
    }
}
