/*
 * Pull-to-refresh listener for the current-audience list; both pull directions request type 1
 * data, so rapid pulls are throttled and a rejected pull has its indicator stopped a second later.
 */
package com.cydero.m95xiu.live.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LocaleAudienceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GGLiveAudienceFragment fragment;

    LocaleAudienceRefreshListener(GGLiveAudienceFragment ggLiveAudienceFragment) {
        fragment = ggLiveAudienceFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestAudienceData(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestAudienceData(1);
    }
}
