/*
 * Runnable that, when run, ends the refresh animation on a LiveAudienceFragment's fansChartList
 * pull-to-refresh view.
 */
package com.cydero.m95xiu.live.fragment;

class FansRefreshCompleter implements Runnable {
    final LiveAudienceFragment fragment;
     FansRefreshCompleter(LiveAudienceFragment liveAudienceFragment) {
        fragment = liveAudienceFragment;
    }
    @Override
    public void run() {
        fragment.fansChartList.onRefreshComplete();
    }
}
