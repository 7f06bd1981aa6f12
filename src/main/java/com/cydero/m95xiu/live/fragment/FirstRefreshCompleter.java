package com.cydero.m95xiu.live.fragment;

/**
 * Posted to end the pull-to-refresh animation on the audience list.
 */
class FirstRefreshCompleter implements Runnable {
    final LiveAudienceFragment fragment;
     FirstRefreshCompleter(LiveAudienceFragment liveaudiencefragment) {
        fragment = liveaudiencefragment;
    }
    @Override
    public void run() {
        fragment.audienceList.onRefreshComplete();
    }
}
