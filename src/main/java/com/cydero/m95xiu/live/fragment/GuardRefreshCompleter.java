/*
 * Runnable that, when run, ends the refresh animation on a LiveAudienceFragment's guardList
 * pull-to-refresh view.
 */
package com.cydero.m95xiu.live.fragment;

class GuardRefreshCompleter implements Runnable {
    final LiveAudienceFragment fragment;
     GuardRefreshCompleter(LiveAudienceFragment liveAudienceFragment) {
        fragment = liveAudienceFragment;
    }
    @Override
    public void run() {
        fragment.guardList.onRefreshComplete();
    }
}
