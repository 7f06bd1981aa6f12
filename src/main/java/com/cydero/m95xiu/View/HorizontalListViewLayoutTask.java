/*
 * A Runnable that calls requestLayout on the HorizontalListView it was given, so a relayout can be
 * posted to run later.
 */
package com.cydero.m95xiu.View;

class HorizontalListViewLayoutTask implements Runnable {

    final HorizontalListView listView;

    HorizontalListViewLayoutTask(HorizontalListView horizontallistview) {
        listView = horizontallistview;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
