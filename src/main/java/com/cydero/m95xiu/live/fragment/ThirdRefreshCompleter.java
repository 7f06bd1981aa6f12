package com.cydero.m95xiu.live.fragment;

/**
 * Posted to end the pull-to-refresh animation on the fans chart list.
 */
class ThirdRefreshCompleter implements Runnable {
    final LiveAudienceFragment fragment;
     ThirdRefreshCompleter(LiveAudienceFragment liveaudiencefragment) {
        fragment = liveaudiencefragment;
    }
    @Override
    public void run() {
        fragment.fansChartList.onRefreshComplete();
    }
}
