/*
 * Receives the result of the nickname check started from the box menu. Only on success does it ask
 * the hosting live activity to refresh its client; a failed result does nothing.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.callback.ActionCallback;

class BoxPurchaseCallback
  implements ActionCallback
{
  BoxPurchaseCallback(FruitGameBoxFragment.BoxItemClickListener itemClickListener)
  {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public void onAction(boolean success, String msg, Object data) {
    if (success) {
      LiveFruitGameActivity activity = this.itemClickListener.getLiveActivity();
      if (activity != null)
        activity.refreshClient();
    }
  }

  final FruitGameBoxFragment.BoxItemClickListener itemClickListener;
}
