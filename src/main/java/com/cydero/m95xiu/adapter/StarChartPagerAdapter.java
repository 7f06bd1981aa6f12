/*
 * Maps each ChartsBean in a list to a StarChartFragment page created from its chart type, titling
 * the page with the bean's name in upper case. getCount treats a null list as empty, so the pager
 * then never calls getItem or getPageTitle.
 */
package com.cydero.m95xiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.halloffame.StarChartFragment;

import java.util.List;

public class StarChartPagerAdapter extends FragmentPagerAdapter {
    private List<ChartsBean> charts;
    @Override
    public Fragment getItem(int position) {
        return StarChartFragment.newInstance(charts.get(position).getChartsType());
    }

    public StarChartPagerAdapter(FragmentManager fm, List<ChartsBean> charts) {
        super(fm);
        this.charts = charts;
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
