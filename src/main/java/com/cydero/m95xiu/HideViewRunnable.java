/*
 * Runnable that hides the MainActivity notification tips view by setting it GONE, so it no longer
 * takes layout space.
 */
package com.cydero.m95xiu;

import android.view.View;

class HideViewRunnable implements Runnable {

    final MainActivity activity;

    HideViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.notificationTips.setVisibility(View.GONE);
    }

}
