/*
 * Ends the audience list's pull-to-refresh animation when run; refreshData posts it with a delay
 * for throttled pulls.
 */
package com.cydero.m95xiu.live.fruitgame;

class RefreshCompleteTask
  implements Runnable
{
  RefreshCompleteTask(FruitGameAudienceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    this.fragment.audienceListView.onRefreshComplete();
  }

  final FruitGameAudienceFragment fragment;
}
