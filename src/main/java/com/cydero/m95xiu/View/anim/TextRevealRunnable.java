/*
 * Runs on the panel's handler, posted by AnimStartListener. It sets and shows the nickname text
 * and its background, then plays a fade-in combined with a 1.3× enlargement on nicknameBg3.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 显示昵称的延时任务
 */

class TextRevealRunnable implements Runnable {
  final AnimStartListener listener;

  TextRevealRunnable(AnimStartListener listener) {
    this.listener = listener;
  }

  @Override public void run() {
    AlphaAnimation ani = new AlphaAnimation(0f, 1.0f);
    ani.setDuration(500L);
    ani.setFillAfter(true);
    // The scale pivots on the view's own centre and ends after 200 ms, while the fade runs on to
    // 500 ms. Fill-after keeps the view at 1.3×.
    ScaleAnimation scaleAnim =
        new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnim.setFillAfter(true);
    scaleAnim.setDuration(200);

    // Passing true makes the children use the set's shared interpolator.
    AnimationSet set = new AnimationSet(true);
    set.addAnimation(ani);
    set.addAnimation(scaleAnim);
    set.setFillAfter(true);

    listener.panel.nicknameView.setText(listener.panel.nickname);
    listener.panel.nicknameBg.setVisibility(View.VISIBLE);
    listener.panel.nicknameView.setVisibility(View.VISIBLE);
    listener.panel.nicknameBg3.startAnimation(set);
  }
}
