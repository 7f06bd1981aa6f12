package com.cydero.m95xiu.View;

import android.view.View;

/**
 * Hides the pk view when no score update has come for a minute.
 */
class ScoreRefreshTask implements Runnable {
    final LivePkView pkView;

    ScoreRefreshTask(LivePkView pkView) {
        this.pkView = pkView;
    }

    @Override
    public void run() {
        pkView.setVisibility(View.INVISIBLE);
    }
}
