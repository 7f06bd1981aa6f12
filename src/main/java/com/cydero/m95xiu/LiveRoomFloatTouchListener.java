/*
 * Touch listener for a floating view added through WindowManager. Any touch removes that view and
 * then shows the register guide. Exceptions from either step are swallowed, and the touch is
 * always consumed.
 */
package com.cydero.m95xiu;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class LiveRoomFloatTouchListener implements View.OnTouchListener {
    final LiveRoomActivity activity;
    final WindowManager windowManager;
    final View view;

    LiveRoomFloatTouchListener(LiveRoomActivity activity, WindowManager windowManager, View view) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view1, MotionEvent motionEvent) {
        try {
            // If removeView throws, for example because the view is no longer attached,
            // showRegisterGuide is skipped.
            windowManager.removeView(view);
            activity.showRegisterGuide();
        } catch (Exception e) {

        }
        return true;
    }
}
