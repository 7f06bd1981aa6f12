/*
 * Pull-to-refresh listener for the fans-chart expandable list. A pull down or a pull up both call
 * the fragment's loadFansChart, so the two directions behave the same.
 */
package com.cydero.m95xiu.live.fragment;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FansRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	
	final LiveAudienceFragment fragment;
	
	FansRefreshListener(LiveAudienceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		this.fragment.loadFansChart();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		this.fragment.loadFansChart();
	}

}
