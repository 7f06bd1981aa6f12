/*
 * Feeds fragment pages and their upper-cased tab titles to a FragmentPagerAdapter, pairing the two
 * lists by index.
 */
package com.cydero.m95xiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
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
        // toUpperCase without an argument uses the device's default locale.
        return titles.get(position).toUpperCase();
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must have at least as many entries,
        // matched by index.
        return titles == null ? 0 : titles.size();
    }
}
