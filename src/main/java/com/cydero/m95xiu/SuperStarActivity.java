/*
 * Super star chart screen with two tabs, each a ChartsBean made of a localized title and a string
 * code. SuperStarPagerAdapter builds the pages from that list, the TabPageIndicator follows the
 * ViewPager, and page 0 opens first.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.fragment.SuperStarPagerAdapter;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.View.TitleBar;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the shared pager layout that has a type line, and sets that tv_type text to the tips string
 * above the tabs.
 */
public class SuperStarActivity extends BaseFragmentActivity {
	private ViewPager viewPager;
	private TabPageIndicator indicator;
	private List<ChartsBean> charts;
	private SuperStarPagerAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager_whit_type);
		new TitleBar(this).setTitleTexts(LanguageUtil.getStringById(this, R.string.charts_return), LanguageUtil.getStringById(this, R.string.super_star_title));

		((TextView) findViewById(R.id.tv_type)).setText(LanguageUtil.getStringById(this, R.string.super_star_tips));

		viewPager = (ViewPager) findViewById(R.id.vp);

		indicator = (TabPageIndicator) findViewById(R.id.tpi);

		charts = new ArrayList<ChartsBean>();
		// Tab order follows list order, so this week is first. The codes "2" and "1" are passed to
		// the adapter as they are.
		charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_week_this_week), "2"));
		charts.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_week_last_week), "1"));
		adapter = new SuperStarPagerAdapter(getSupportFragmentManager(), charts);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_superstaractivity__1)  + "-com.cydero.m95xiu.SuperStarActivity";
	}
}
