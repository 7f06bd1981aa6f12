/*
 * Shows family rewards as swipeable pages with a tab indicator. The page adapter is built from the
 * support fragment manager. The opening tab comes from the "item" intent extra. Each tab label's
 * padding is adjusted after the indicator is bound.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.FamilyRewardPagerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;

public class FamilyRewardActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private FamilyRewardPagerAdapter pagerAdapter;

    private int initialItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index of the tab to open first, which defaults to 0 when the extra is absent.
        initialItem = getIntent().getIntExtra("item", 0);
        setContentView(R.layout.activity_viewpager);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.family_reward_return), LanguageUtil.getStringById(this, R.string.family_reward_title));

        viewPager = (ViewPager) findViewById(R.id.vp);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tpi);
        pagerAdapter = new FamilyRewardPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // The tab views only exist once the indicator is bound to the pager, so the padding loop
        // below must run after this call.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setCurrentItem(initialItem);
        // 调整各标签文字的内边距
        ViewGroup owner = (ViewGroup) tabIndicator.getChildAt(0);
        int count = owner.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = owner.getChildAt(i);
            if (v instanceof TextView) {
                // Horizontal padding comes from an integer resource in dp, while vertical padding
                // is fixed at 11dp. Both are converted to pixels before use.
                int paddingDp = getResources().getInteger(R.integer.market_tap_page_indicator_text_padding);
                TextView txtView = (TextView) v;
                txtView.setPadding(ToastUtil.dipToPx(paddingDp), ToastUtil.dipToPx(11f), ToastUtil.dipToPx(paddingDp), ToastUtil.dipToPx(11f));
            }
        }
    }

    @Override
    protected String getPageName() {
        String appName = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardactivity_1);
        return appName + "-com.cydero.m95xiu.FamilyRewardActivity";
    }
}
