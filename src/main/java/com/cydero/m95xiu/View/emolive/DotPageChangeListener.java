/*
 * Keeps an EmoPageView's dot row in step with its ViewPager. On each page selection, it moves the
 * selected drawable from the previous dot to the new page's dot and writes the new index back to
 * pageView.currentDot.
 */
package com.cydero.m95xiu.View.emolive;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;

/**
 * ViewPager页面改变事件处理
 */
class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final EmoPageView pageView;

     DotPageChangeListener(EmoPageView view) {
        pageView = view;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // This returns early when no dots have been built, which is the state before
        // setEmoPagerAdapter runs.
        if (pageView.dots == null || pageView.dots.size() <= 0)
            return;


        // The old dot is cleared first. A position past the end of the dot list therefore leaves
        // no dot selected and currentDot unchanged.
        pageView.dots.get(pageView.currentDot).setImageResource(R.drawable.dot_normal);
        if (position < pageView.dots.size()) {
            pageView.currentDot = position;
            pageView.dots.get(pageView.currentDot).setImageResource(R.drawable.dot_selected);
        }
    }
}
