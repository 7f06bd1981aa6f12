/*
 * Hides the listener's LivePkView while keeping its layout space; ImageDelayHideListener posts
 * this as its delayed step.
 */
package com.cydero.m95xiu.View;

import android.view.View;

class HideImageRunnable implements Runnable {
    final ImageDelayHideListener listener;

    HideImageRunnable(ImageDelayHideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pkView.setVisibility(View.INVISIBLE);
    }
}
