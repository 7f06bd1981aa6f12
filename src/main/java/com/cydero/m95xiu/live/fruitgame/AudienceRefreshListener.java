/*
 * Forwards pull-to-refresh gestures on the audience list to the fragment. Pulling down and pulling
 * up both request tab 1 data, subject to the fragment's two-second throttle.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AudienceRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  AudienceRefreshListener(FruitGameAudienceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.refreshData(1);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    this.fragment.refreshData(1);
  }

  final FruitGameAudienceFragment fragment;
}
