package com.cydero.m95xiu.live.fragment;

/**
 * Posted to end the pull-to-refresh animation on the guard list.
 */
class SecondRefreshCompleter implements Runnable {
    final LiveAudienceFragment fragment;
     SecondRefreshCompleter(LiveAudienceFragment liveaudiencefragment) {
        fragment = liveaudiencefragment;
    }
    @Override
    public void run() {
        fragment.guardList.onRefreshComplete();
    }
}
