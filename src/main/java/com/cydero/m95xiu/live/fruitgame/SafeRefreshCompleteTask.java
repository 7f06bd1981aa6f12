/*
 * Ends the audience list's refresh animation, skipping the call when the view is unset.
 * updateAudiences posts it one second after each update.
 */
package com.cydero.m95xiu.live.fruitgame;

class SafeRefreshCompleteTask
  implements Runnable
{
  SafeRefreshCompleteTask(FruitGameAudienceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (null != this.fragment.audienceListView)
      this.fragment.audienceListView.onRefreshComplete();
  }

  final FruitGameAudienceFragment fragment;
}
