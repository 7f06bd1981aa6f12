/*
 * Posted one second after each updateAudience call to stop the audience list's refresh indicator;
 * it does nothing when that list is null.
 */
package com.cydero.m95xiu.live.fragment;

class SafeRefreshStopTask implements Runnable {
    final GGLiveAudienceFragment fragment;

    SafeRefreshStopTask(GGLiveAudienceFragment ggLiveAudienceFragment) {
        fragment = ggLiveAudienceFragment;
    }

    @Override
    public void run() {
        if (fragment.audienceList != null) {
            fragment.audienceList.onRefreshComplete();
        }
    }
}
