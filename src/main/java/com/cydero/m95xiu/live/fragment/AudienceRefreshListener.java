/*
 * Pull-to-refresh listener for the on-site audience list. A pull from either end calls the
 * fragment's loadAudiences, so both directions run the same reload.
 */
package com.cydero.m95xiu.live.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AudienceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final LiveAudienceFragment fragment;
	
	AudienceRefreshListener(LiveAudienceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.loadAudiences();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.loadAudiences();
	}

}
