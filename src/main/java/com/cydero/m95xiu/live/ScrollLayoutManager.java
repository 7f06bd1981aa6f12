/*
 * LinearLayoutManager that passes each position given to its overridden i(int) on to an optional
 * ScrollListener, after the superclass handles it.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ScrollLayoutManager extends LinearLayoutManager {
    public interface ScrollListener {
        void onPositionChanged(int position);
    }

    private ScrollListener scrollListener;

    @Override
    public void i(int position) {
        super.i(position);
        // With no listener set, the override acts just as the superclass.
        if (scrollListener != null) {
            scrollListener.onPositionChanged(position);
        }
    }

    public ScrollLayoutManager(Context context) {
        super(context);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

}
