/*
 * Runnable that, when run, ends the refresh animation on a LiveAudienceFragment's audienceList
 * pull-to-refresh view.
 */
package com.cydero.m95xiu.live.fragment;

class AudienceRefreshCompleter implements Runnable {
    final LiveAudienceFragment fragment;
     AudienceRefreshCompleter(LiveAudienceFragment liveAudienceFragment) {
        fragment = liveAudienceFragment;
    }
    @Override
    public void run() {
        fragment.audienceList.onRefreshComplete();
    }
}
