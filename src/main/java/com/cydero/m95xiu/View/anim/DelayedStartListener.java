/*
 * When the animator starts, this listener posts an AircraftResetTask on the panel's handler after
 * panel.delayDuration. Nothing is posted if the handler is null.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画开始后延时执行任务的监听器
 */

class DelayedStartListener extends AnimatorListenerAdapter {
  final LevelCarAnimView panel;

  DelayedStartListener(LevelCarAnimView panel) {
    this.panel = panel;
  }

  @Override public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    if (panel.handler != null) {
      panel.handler.postDelayed(new AircraftResetTask(this),
          panel.delayDuration);
    }
  }
}
