package com.cydero.m95xiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.halloffame.WealthChartFragment;

import java.util.List;

public class WealthChartPagerAdapter extends FragmentPagerAdapter {
    private List<ChartsBean> charts;
    @Override
    public Fragment getItem(int position) {
        return WealthChartFragment.newInstance(charts.get(position).getChartsType());
    }

    public WealthChartPagerAdapter(FragmentManager fm, List<ChartsBean> charts) {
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
