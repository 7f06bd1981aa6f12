/*
 * Forwards pull-to-refresh gestures on the fans expandable list to the fragment as tab 2
 * refreshes, in both directions. The fragment throttles repeated pulls and ends the refresh
 * animation itself.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FansRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ExpandableListView>
{
  FansRefreshListener(FruitGameAudienceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView)
  {
    this.fragment.refreshData(2);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
    this.fragment.refreshData(2);
  }

  final FruitGameAudienceFragment fragment;
}
