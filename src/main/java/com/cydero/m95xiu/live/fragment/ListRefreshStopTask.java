/*
 * Posted 1000 ms after a throttled audience request to stop the audience list's refresh indicator.
 */
package com.cydero.m95xiu.live.fragment;

class ListRefreshStopTask implements Runnable {
    final GGLiveAudienceFragment fragment;

    ListRefreshStopTask(GGLiveAudienceFragment ggLiveAudienceFragment) {
        fragment = ggLiveAudienceFragment;
    }

    @Override
    public void run() {
        fragment.audienceList.onRefreshComplete();
    }
}
