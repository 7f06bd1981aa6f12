/*
 * Supplies fragments and tab titles to a view pager from two parallel lists, where position i uses
 * fragments.get(i) and titles.get(i). The page count comes from titles alone, so fragments must
 * hold at least as many entries.
 */
package com.cydero.m95xiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm,
                                   List<String> titles,
                                   List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // toUpperCase() with no argument uses the default locale, so the displayed case can vary
        // with device language.
        return titles.get(position).toUpperCase();
    }

    @Override
    public int getCount() {
        // A null titles list gives zero pages.
        return titles == null ? 0 : titles.size();
    }

}
