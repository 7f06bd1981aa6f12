/*
 * Supplies one SuperStarFragment page per ChartsBean. It passes the chart's type as the fragment's
 * time_passage and uses the chart's uppercased name as the tab title.
 */
package com.cydero.m95xiu.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydero.m95xiu.bean.ChartsBean;

import java.util.List;

public class SuperStarPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list reference is kept as is; getCount reports 0 while it is null.
     */
    private List<ChartsBean> charts;

    public SuperStarPagerAdapter(FragmentManager fm, List<ChartsBean> list) {
        super(fm);
        this.charts = list;
    }

    @Override
    public Fragment getItem(int position) {
        return SuperStarFragment.newInstance(charts.get(position).getChartsType());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return charts.get(position).getChartsNmae().toUpperCase();
    }

    @Override
    public int getCount() {
        return charts == null ? 0 : charts.size();
    }
}
