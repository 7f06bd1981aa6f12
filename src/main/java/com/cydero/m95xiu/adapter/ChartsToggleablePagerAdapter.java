/*
 * Supplies a ViewPager with one WeekStarChartFragment per ChartsBean, each built from the bean's
 * chart type and one boolean fixed at construction. The page title is the bean's name in upper
 * case, and a null list yields zero pages.
 */
package com.cydero.m95xiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydero.m95xiu.bean.ChartsBean;
import com.cydero.m95xiu.halloffame.WeekStarChartFragment;

import java.util.List;

public class ChartsToggleablePagerAdapter extends FragmentPagerAdapter {

    private List<ChartsBean> charts;
    /**
     * The constructor always overwrites this default, so getItem sees the passed value.
     */
    private boolean flag = true;

    @Override
    public Fragment getItem(int position) {
        return WeekStarChartFragment.newInstance(flag, charts.get(position).getChartsType());
    }

    public ChartsToggleablePagerAdapter(boolean flag, FragmentManager fm, List<ChartsBean> charts) {
        super(fm);
        this.flag = flag;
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
