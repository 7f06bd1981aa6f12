/*
 * Serves a fixed list of prebuilt GridView pages to a ViewPager. Each page view is its own key
 * object: it is added to the container on instantiate and removed on destroy. Because of this,
 * isViewFromObject is a plain identity check.
 */
package com.cydero.m95xiu.View.emolive;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class EmoPagerAdapter extends PagerAdapter {

    private String TAG1 = "SmartPagerAdapter";
    /** 表情分页视图列表 **/
    private List<GridView> pages;

    /**
     * 适配器构造器
     * 
     * @param pages
     */
    public EmoPagerAdapter(List<GridView> pages) {
        // The page count follows this list's size, so the list must not change while the pager
        // uses it.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
