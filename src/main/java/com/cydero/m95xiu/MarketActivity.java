/*
 * Shows a tabbed pager backed by VipTabPagerAdapter, with a TabPageIndicator bound to it. The
 * pager opens at the page given by the intent extra "item", which defaults to 0. After binding,
 * each tab's text view gets horizontal padding from an integer resource and 11 dp of vertical
 * padding.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.VipTabPagerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;

public class MarketActivity extends BaseFragmentActivity {

	private ViewPager viewPager;

	private TabPageIndicator tabIndicator;

	private VipTabPagerAdapter pagerAdapter;

	private int initialItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialItem = getIntent().getIntExtra("item", 0);
		setContentView(R.layout.activity_viewpager);
		TitleBar titleBar = new TitleBar(this);
		titleBar.setBackAndTitle(LanguageUtil.getStringById(this, R.string.market_return), LanguageUtil.getStringById(this, R.string.market_title));
		viewPager = (ViewPager) findViewById(R.id.vp);
		tabIndicator = (TabPageIndicator) findViewById(R.id.tpi);

		pagerAdapter = new VipTabPagerAdapter(getSupportFragmentManager(), this);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		// Comes after setViewPager because the indicator needs its bound pager before it can
		// select a page.
		tabIndicator.setCurrentItem(initialItem);
		// 点击后tab 底下一杠的长度
		ViewGroup childAt = (ViewGroup) tabIndicator.getChildAt(0);
		int childCount = childAt.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = childAt.getChildAt(i);
			if (child instanceof TextView) {
				// The resource value is in dp and is converted per side, e.g. 20 becomes
				// dipToPx(20) on the left and on the right.
				int price = getResources().getInteger(R.integer.market_tap_page_indicator_text_padding);
				((TextView) child).setPadding(ToastUtil.dipToPx(price), ToastUtil.dipToPx(11.0F), ToastUtil.dipToPx(price), ToastUtil.dipToPx(11.0F));
			}
		}
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_marketactivity_1) + "-com.cydero.m95xiu.MarketActivity";
	}

}
