/*
 * Tracks the square dynamics list as it scrolls. onScroll records whether the end of the list is
 * in view, and onScrollStateChanged uses that to toggle the adapter's attention display and to
 * react once per visit to the bottom. canLoadMore is cleared on the first idle at the bottom and
 * set again only after the user scrolls away.
 */
package com.cydero.m95xiu.fragment;

import android.widget.AbsListView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class DynamicScrollListener implements AbsListView.OnScrollListener {
    final SquareDynamicFragment fragment;
    private boolean lastItemVisible;
    private boolean canLoadMore;

    DynamicScrollListener(SquareDynamicFragment fragment) {
        this.fragment = fragment;
        lastItemVisible = false;
        canLoadMore = true;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case SCROLL_STATE_IDLE:
            // Attention is shown only while the list is still, and hidden during touch scrolls and
            // flings.
            if (fragment.adapter != null) {
                fragment.adapter.setShowAttention(true);
            }
            LogUtil.debug("test", ">>>mIsLastItem: " + lastItemVisible);
            if (!lastItemVisible) {
                canLoadMore = true;
                fragment.adapter.notifyDataSetChanged();
            } else if (canLoadMore) {
                canLoadMore = false;
                fragment.adapter.notifyDataSetChanged();
                LogUtil.info("test",
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.m95xiu_fragment_squaredynamicfragment__1));
            }

            LogUtil.debug("test", ">>>SCROLL_STATE_IDLE");
            break;
        case SCROLL_STATE_FLING:
        case SCROLL_STATE_TOUCH_SCROLL:
            if (fragment.adapter != null) {
                fragment.adapter.setShowAttention(false);
            }
            LogUtil.debug("test", "SCROLL_STATE: " + scrollState);
            break;
        }
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean islastItem = lastItemVisible;
        // Example: firstVisibleItem 5, visibleItemCount 4 and totalItemCount 10 give 5 + 4 + 1 =
        // 10 >= 10, so this is true while the last shown row is index 8, one short of the end.
        lastItemVisible = (firstVisibleItem + visibleItemCount + 1 >= totalItemCount);
        // Leaving the bottom re-arms canLoadMore even before the next idle event.
        if (islastItem && !lastItemVisible) {
            canLoadMore = true;
        }
        LogUtil.debug("test", "mIsLastItem: " + lastItemVisible);
    }
}
