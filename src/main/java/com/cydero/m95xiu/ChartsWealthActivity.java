/*
 * Builds a wealth-ranking screen with one tab per period. It sets the title bar and a tip line,
 * then makes four ChartsBean entries that each pair a localized tab label with a period key
 * ("day", "week", "month", "super"). WealthChartPagerAdapter turns those entries into the
 * ViewPager's pages, and the TabPageIndicator is bound to the pager to draw the tabs. The screen
 * opens on the second tab.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.WealthChartPagerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ChartsWealthActivity extends BaseFragmentActivity{
	private ViewPager vp;
	private TabPageIndicator tpi;
	private List<ChartsBean> chartsBeans;
	private WealthChartPagerAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager_whit_type);
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitles(LanguageUtil.getStringById(this, R.string.charts_wealth_return), LanguageUtil.getStringById(this, R.string.charts_wealth_title));
		TextView tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type.setText(LanguageUtil.getStringById(this, R.string.charts_wealth_tips));
		vp = (ViewPager) findViewById(R.id.vp);
		tpi = (TabPageIndicator) findViewById(R.id.tpi);
		// List order is tab order, so index 0 is "day", 1 is "week", 2 is "month" and 3 is
		// "super"; the setCurrentItem call below relies on this order.
		chartsBeans = new ArrayList<ChartsBean>();
		chartsBeans.add(new ChartsBean(LanguageUtil.getStringById(ChartsWealthActivity.this, R.string.charts_star_day), "day"));
		chartsBeans.add(new ChartsBean(LanguageUtil.getStringById(ChartsWealthActivity.this, R.string.charts_star_week), "week"));
		chartsBeans.add(new ChartsBean(LanguageUtil.getStringById(ChartsWealthActivity.this, R.string.charts_star_month), "month"));
		chartsBeans.add(new ChartsBean(LanguageUtil.getStringById(ChartsWealthActivity.this, R.string.charts_star_super), "super"));
		adapter = new WealthChartPagerAdapter(getSupportFragmentManager(), chartsBeans);
		vp.setAdapter(adapter);
		// TabPageIndicator reads its tabs from the pager's adapter, so this call has to come after
		// setAdapter.
		tpi.setViewPager(vp);
		// Index 1 is the "week" entry added above, so the screen opens on the weekly ranking
		// rather than the daily one.
		vp.setCurrentItem(1);
	}
	@Override
	protected String getPageName() {
		// The page name joins a localized label with the fully qualified class name.
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_chartswealthactivity_1)+"-com.cydero.m95xiu.ChartsWealthActivity";
	}

}
