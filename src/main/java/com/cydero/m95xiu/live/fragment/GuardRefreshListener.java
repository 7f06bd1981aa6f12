/*
 * Pull-to-refresh listener for the guard list. A pull down or a pull up both call the fragment's
 * loadGuards, so the two directions reload the same way.
 */
package com.cydero.m95xiu.live.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GuardRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final LiveAudienceFragment fragment;
	
	GuardRefreshListener(LiveAudienceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.loadGuards();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.loadGuards();
	}

}
