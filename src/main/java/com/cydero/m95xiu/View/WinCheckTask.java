package com.cydero.m95xiu.View;

import android.view.View;

/**
 * Runs ten seconds after a decided contest in which neither side is the winner: no badge is
 * shown and the pk view is hidden.
 */
class WinCheckTask implements Runnable {
    final LivePkView pkView;

    WinCheckTask(LivePkView pkView) {
        this.pkView = pkView;
    }

    @Override
    public void run() {
        pkView.setVisibility(View.INVISIBLE);
    }
}
