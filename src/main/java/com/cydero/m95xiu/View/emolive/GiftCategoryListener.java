/*
 * Switches NewExpressionView's visible panel when a category tab is chosen. It hides the current
 * panel, shows the panel at the chosen index, and calls setViewPagerAdpater so that panel's pages
 * are built on first use.
 */
package com.cydero.m95xiu.View.emolive;

import android.view.View;

import com.cydero.m95xiu.callback.OnCategorySelectedListener;

/**
 * 表情分类选择监听
 *
 */
class GiftCategoryListener implements
        OnCategorySelectedListener {
    final NewExpressionView expressionView;
    final int pageCount;
    GiftCategoryListener(NewExpressionView view, int pages) {
        expressionView = view;
        pageCount = pages;
    }

    @Override
    public void onCategorySelected(int index) {

        // Indices outside 0 to pageCount−1 are ignored. pageCount is fixed when the listener is
        // created, from the number of panels.
        if(index >= 0 && index < pageCount){
            expressionView.pageViews.get(expressionView.currentPage).setVisibility(View.GONE);
            expressionView.currentPage = index;
            expressionView.pageViews.get(expressionView.currentPage).setVisibility(View.VISIBLE);
            expressionView.setViewPagerAdpater(expressionView.currentPage);
        }
    }
}
