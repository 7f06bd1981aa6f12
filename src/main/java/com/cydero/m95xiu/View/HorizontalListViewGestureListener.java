/*
 * Turns gestures on a HorizontalListView into scrolling and item events. Down and fling go
 * straight to the view's own onDown and onFling. A scroll adds its horizontal distance to the
 * view's nextX under the view's lock and then requests layout. Single taps and long presses find
 * the first child whose on-screen rectangle holds the touch and report its adapter position,
 * leftViewIndex plus 1 plus the child index, to the item listeners.
 */
package com.cydero.m95xiu.View;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView horizontallistview) {
        listView = horizontallistview;
    }

    @Override
    public boolean onDown(MotionEvent motionevent) {
        return listView.onDown(motionevent);
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float f, float f1) {
        return listView.onFling(downEvent, moveEvent, f, f1);
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float f, float f1) {
        synchronized (listView) {
            // distanceX is positive when the finger moves left, so nextX grows; the int cast drops
            // the fraction, so 3.7 adds 3.
            listView.nextX += (int) f;
        }
        listView.requestLayout();
        return true;
    }

    /**
     * 判断触摸点是否落在子 View 的屏幕区域内
     */
    private boolean isPointInView(MotionEvent event, View view) {
        Rect rTouch = new Rect();
        int[] xy = new int[2];
        // Raw event coordinates are screen-based, so the child's bounds are taken on screen as
        // well, not relative to the list.
        view.getLocationOnScreen(xy);
        int left = xy[0];
        int right = left + view.getWidth();
        int top = xy[1];
        int bottom = top + view.getHeight();
        rTouch.set(left, top, right, bottom);
        return rTouch.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = listView.getChildAt(i);
            if (isPointInView(event, child)) {
                // Position is leftViewIndex + 1 + i; for example, with leftViewIndex 4, a tap on
                // child 2 reports position 7 and the adapter's id for 7.
                if (listView.onItemClickListener != null)
                    listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                // Stops at the first matching child; the tap is reported as handled even when no
                // child matched.
                break;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = listView.getChildAt(i);
            if (isPointInView(event, child)) {
                // Uses the same hit test and position rule as a tap, but informs only the
                // long-click listener.
                if (listView.onItemLongClickListener != null)
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                break;
            }
        }
    }
}
