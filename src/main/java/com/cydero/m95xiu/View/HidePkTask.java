package com.cydero.m95xiu.View;

import android.view.View;

/**
 * Hides the pk view once the contest has ended.
 */
class HidePkTask implements Runnable {
    final LivePkView pkView;

    HidePkTask(LivePkView pkView) {
        this.pkView = pkView;
    }

    @Override
    public void run() {
        pkView.setVisibility(View.INVISIBLE);
    }
}
