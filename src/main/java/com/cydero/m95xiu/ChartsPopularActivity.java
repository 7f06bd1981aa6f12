/*
 * Shows the popularity chart as a tabbed pager. It builds four ChartsBean tabs, each pairing a
 * localized label with a period key ("day", "week", "month", "super"). It hands them to
 * PopularityChartPagerAdapter and ties a TabPageIndicator to the pager. The screen opens on the
 * second tab. The list order fixes each tab's index, and getPageName feeds the analytics calls in
 * BaseFragmentActivity.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.adapter.PopularityChartPagerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.View.TitleBar;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 人气榜界面
 */
public class ChartsPopularActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private List<ChartsBean> charts;
    private PopularityChartPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_whit_type);

        new TitleBar(this).setTitles(LanguageUtil.getStringById(this, R.string.charts_popular_return), LanguageUtil.getStringById(this, R.string.charts_popular_title));
        ((TextView) findViewById(R.id.tv_type)).setText(LanguageUtil.getStringById(this, R.string.charts_popular_tips));
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tpi);
        charts = new ArrayList<>();
        // Each tab pairs a display label with the key the adapter receives; the order here is the
        // tab order.
        charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_star_day), "day"));
        charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_star_week), "week"));
        charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_star_month), "month"));
        charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_star_super), "super"));

        pagerAdapter = new PopularityChartPagerAdapter(getSupportFragmentManager(), charts);
        viewPager.setAdapter(pagerAdapter);
        // The indicator builds its tabs from the pager's adapter, so the adapter is attached
        // first.
        tabIndicator.setViewPager(viewPager);
        // Index 1 is the "week" tab in the list above.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_chartspopularactivity_1) + "-com.cydero.m95xiu.ChartsPopularActivity";
    }
}
