/*
 * Relays adapter data changes to a HorizontalListView. A change sets the view's dataChanged flag
 * under the view's lock, and an invalidation resets the view; both then request a redraw and a new
 * layout.
 */
package com.cydero.m95xiu.View;

import android.database.DataSetObserver;

/**
 * 数据改变观察者
 */
class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView horizontallistview) {
        listView = horizontallistview;
    }

    @Override
    public void onChanged() {
        // The flag is written while holding the list view's monitor, the same lock
        // HorizontalListViewGestureListener takes to update nextX.
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
