/*
 * Keeps the page-indicator dots of an ExpressionView in step with its pager. On each page
 * selection, every dot is reset to the normal image and the dot at the selected index is then
 * marked as selected. It reads the view's dots list directly, so that list needs one entry per
 * page.
 */
package com.cydero.m95xiu.View;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;

class ExpressionPageListener implements ViewPager.OnPageChangeListener {
    final ExpressionView expressionView;

    ExpressionPageListener(ExpressionView expressionview) {
        expressionView = expressionview;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // Resetting all dots first is what clears the previous selection, since the old page index
        // is not stored; for example, moving from page 0 to page 2 sets every dot to normal and
        // then dot 2 to selected.
        for (int j = 0; j < expressionView.dots.size(); j++)
            ((ImageView) expressionView.dots.get(j)).setImageResource(R.drawable.dot_normal);

        ((ImageView) expressionView.dots.get(i)).setImageResource(R.drawable.dot_selected);
    }
}
