/*
 * Builds a tabbed chart screen from a ViewPager fed by GuardRankPagerAdapter, with a
 * TabPageIndicator bound to that pager. Each tab is a ChartsBean that pairs a localized title with
 * a code string. The order of the list sets the order of the tabs.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.fragment.GuardRankPagerAdapter;
import com.cydero.m95xiu.util.LanguageUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Knight chart with two tabs, this week and last week, each backed by GuardRankPagerAdapter.
 */
public class KnightActivity extends BaseFragmentActivity{
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;

    private List<ChartsBean> charts;
    private GuardRankPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_whit_type);

        TitleBar titleBar = new TitleBar(this);
        // Strings here are looked up with the activity as context, while getPageName uses the
        // application context.
        titleBar.setTitles(LanguageUtil.getStringById(this,R.string.charts_return), LanguageUtil.getStringById(this, R.string.kinght_title));
        TextView typeView = (TextView) findViewById(R.id.tv_type);
        typeView.setText(LanguageUtil.getStringById(this, R.string.kinght_tips));

        viewPager = (ViewPager) findViewById(R.id.vp);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tpi);

        // The first entry gets the code "2" and the second gets "1". The adapter receives each
        // code together with its title, so reordering the entries changes which code sits at each
        // tab position.
        charts = new ArrayList<ChartsBean>();
        charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_week_this_week) , "2"));
        charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_week_last_week) , "1"));
        pagerAdapter = new GuardRankPagerAdapter(getSupportFragmentManager(), charts);

        viewPager.setAdapter(pagerAdapter);
        // setViewPager requires the pager to have an adapter already, so it must be called after
        // setAdapter.
        tabIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_knightactivity__1) + "-com.cydero.m95xiu.KnightActivity";
    }
}
