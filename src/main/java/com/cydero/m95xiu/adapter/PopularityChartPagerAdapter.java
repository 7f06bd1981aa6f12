/*
 * Feeds a ViewPager one PopularityChartFragment per ChartsBean, built from that bean's chart type,
 * with the bean's name upper-cased as the tab title. FragmentPagerAdapter asks getItem only for
 * positions whose fragment it does not already hold, and a null list reports zero pages.
 */
package com.cydero.m95xiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.halloffame.PopularityChartFragment;

import java.util.List;

public class PopularityChartPagerAdapter extends FragmentPagerAdapter{
    private List<ChartsBean> charts;

    public PopularityChartPagerAdapter(FragmentManager fm, List<ChartsBean> charts) {
        super(fm);
        this.charts = charts;
    }

    @Override
    public Fragment getItem(int position) {
        return PopularityChartFragment.newInstance(charts.get(position).getChartsType());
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
