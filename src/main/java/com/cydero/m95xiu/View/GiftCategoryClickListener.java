/*
 * Click handler that returns a LiveGiftCategoryScrollView to its default category. When another
 * category is highlighted, it restores that tab to 15sp in the normal colour, enlarges the default
 * tab to 17sp in the selected colour, notifies the listener with 0 and sets selectedIndex to -1.
 */
package com.cydero.m95xiu.View;

import android.view.View;
import android.widget.TextView;

class GiftCategoryClickListener implements View.OnClickListener {
    final LiveGiftCategoryScrollView scrollView;

    GiftCategoryClickListener(LiveGiftCategoryScrollView livegiftcategoryscrollview) {
        scrollView = livegiftcategoryscrollview;
    }

    @Override
    public void onClick(View view) {
        // -1 means the default tab is already selected, so repeated taps change nothing and send
        // no callback.
        if (scrollView.selectedIndex != -1)
        {
            ((TextView) scrollView.categoryViews.get(scrollView.selectedIndex)).setTextSize(15.0F);
            ((TextView) scrollView.categoryViews.get(scrollView.selectedIndex)).setTextColor(scrollView.normalTextColor);
            scrollView.defaultCategoryText.setTextSize(17F);
            scrollView.defaultCategoryText.setTextColor(scrollView.selectedTextColor);
            // Reports the default category so the listener shows its page again.
            if (scrollView.categoryListener != null)
                scrollView.categoryListener.onCategorySelected(0);
            scrollView.selectedIndex = -1;
        }
    }
}
