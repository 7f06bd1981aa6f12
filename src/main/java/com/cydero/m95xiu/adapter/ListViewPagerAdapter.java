/*
 * Pages a ViewPager through a fixed list of ListViews, with titles taken from a parallel list at
 * the same index. instantiateItem attaches the ListView to the container and returns that same
 * view as the page key, which lets isViewFromObject compare by identity; destroyItem detaches the
 * view at that position.
 */
package com.cydero.m95xiu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

public class ListViewPagerAdapter extends PagerAdapter {

    private List<ListView> pageViews;
    private List<String>   titles;

    public ListViewPagerAdapter(List<ListView> pageViews, List<String> titles) {
        this.pageViews = pageViews;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }
}
