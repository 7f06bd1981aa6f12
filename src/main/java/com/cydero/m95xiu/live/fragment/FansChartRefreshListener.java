/*
 * Pull-to-refresh listener for the fans chart: pulling down and pulling up both request type 2
 * data, so either gesture goes through the same 2000 ms throttle in requestAudienceData.
 */
package com.cydero.m95xiu.live.fragment;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FansChartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final GGLiveAudienceFragment fragment;

    FansChartRefreshListener(GGLiveAudienceFragment ggLiveAudienceFragment) {
        fragment = ggLiveAudienceFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        fragment.requestAudienceData(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        fragment.requestAudienceData(2);
    }
}
