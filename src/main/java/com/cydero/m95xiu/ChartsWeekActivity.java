/*
 * Shows a two-tab ranking for this week ("week") and last week ("week_old"). The boolean
 * "isAnchor" extra chooses the title and is also passed to ChartsToggleablePagerAdapter, which
 * builds the pages from the same two entries. The tab indicator is bound to the pager once the
 * adapter is set.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.ChartsToggleablePagerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ChartsWeekActivity extends BaseFragmentActivity {
	private ViewPager vp;
	private TabPageIndicator tpi;
	private List<ChartsBean> chartsBeans;
	private ChartsToggleablePagerAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to true, so a missing extras bundle and a bundle without "isAnchor" both give
		// the star variant.
		boolean ativityType = true;
		Bundle bundle = null;
		if ((bundle = getIntent().getExtras()) != null) {
			ativityType = bundle.getBoolean("isAnchor", true);
		}
		setContentView(R.layout.activity_viewpager);
		vp = (ViewPager) findViewById(R.id.vp);
		tpi = (TabPageIndicator) findViewById(R.id.tpi);
		chartsBeans = new ArrayList<ChartsBean>();
		TitleBar titleBar = new TitleBar(this);
		// True selects the weekly star title and false the weekly wealth title; the tab labels are
		// the same in both cases.
		if (ativityType) {
			titleBar.setTitles(LanguageUtil.getStringById(this, R.string.charts_return), LanguageUtil.getStringById(this, R.string.charts_week_star_title));
		} else {
			titleBar.setTitles(LanguageUtil.getStringById(this, R.string.charts_return), LanguageUtil.getStringById(this, R.string.charts_week_wealth_title));
		}
		chartsBeans.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_week_this_week), "week"));
		chartsBeans.add(new ChartsBean(LanguageUtil.getStringById(this, R.string.charts_week_last_week), "week_old"));
		// The same flag goes to the adapter, so the title and the page contents always follow one
		// value.
		adapter = new ChartsToggleablePagerAdapter(ativityType, getSupportFragmentManager(), chartsBeans);
		vp.setAdapter(adapter);
		// Must follow setAdapter, because the indicator builds its tabs from the pager's adapter.
		tpi.setViewPager(vp);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_chartsweekactivity_1) + "-com.cydero.m95xiu.ChartsWeekActivity";
	}

}
