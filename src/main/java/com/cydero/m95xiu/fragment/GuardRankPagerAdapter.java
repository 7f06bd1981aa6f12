/*
 * Gives one GuardRankFragment tab per ChartsBean, passing its chart type as the fragment's time
 * window and its upper-cased name as the tab title.
 */
package com.cydero.m95xiu.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydero.m95xiu.bean.ChartsBean;

import java.util.List;

public class GuardRankPagerAdapter extends FragmentPagerAdapter {
	private List<ChartsBean> charts;
	public GuardRankPagerAdapter(FragmentManager fm, List<ChartsBean> charts) {
		super(fm);
		this.charts=charts;
	}

	@Override
	public Fragment getItem(int index) {
		return GuardRankFragment.newInstance(charts.get(index).getChartsType());
	}

	@Override
    public CharSequence getPageTitle(int position) {
        return charts.get(position).getChartsNmae().toUpperCase();
    }

	@Override
	public int getCount() {
		// A null list gives zero pages, so the other methods are never asked for an index.
		return charts == null ? 0 : charts.size();
	}

}
