/*
 * Hides the emoji panel whenever the edit area is touched, and returns false so the touch still
 * reaches the view.
 */
package com.cydero.m95xiu;

import android.view.MotionEvent;
import android.view.View;

class DynamicEditTouchListener implements View.OnTouchListener {
    final DynamicEditActivity activity;

    DynamicEditTouchListener(DynamicEditActivity dynamicEditActivity) {
        this.activity = dynamicEditActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent arg1) {
        // 8 is View.GONE, so the panel also gives up its layout space.
        this.activity.expressionView.setVisibility(8);
        return false;
    }
}
