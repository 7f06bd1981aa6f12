package com.cydero.m95xiu.View;

import android.view.View;

/**
 * Hides the pk view: after the contest ends, after a draw, or when no update has come for a minute.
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
