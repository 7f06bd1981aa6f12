/*
 * Stores the visible display frame of the login view's root layout window in a new initialFrame
 * Rect, replacing any earlier one.
 */
package com.cydero.m95xiu.View;

import android.graphics.Rect;

class InitVisibleRectRunnable implements Runnable {
    final MineLoginView loginView;

    InitVisibleRectRunnable(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {

        loginView.initialFrame = new Rect();
        loginView.rootLayout.getWindowVisibleDisplayFrame(loginView.initialFrame);
    }
}
