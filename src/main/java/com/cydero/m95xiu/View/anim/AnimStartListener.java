/*
 * When the panel's animator starts, this listener slides the car and its effect view left and down
 * while the effect view blinks. It then shows the animation container and notifies the panel's
 * callback. Finally it schedules the nickname reveal on the panel's handler 300 ms before the move
 * ends, so the name appears as the car nears its final spot.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

//动画开始监听器，首先对进入实施位移控制
class AnimStartListener extends AnimatorListenerAdapter {

  final LevelCarAnimView panel;

  AnimStartListener(LevelCarAnimView panel) {
    this.panel = panel;
  }

  @Override public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);

    // The fade goes 0→1 over 500 ms and then reverses with no repeat limit, so the effect view
    // blinks for as long as it stays animated.
    AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1.0f);
    alphaAnim.setDuration(500L);
    alphaAnim.setRepeatCount(Animation.INFINITE);
    alphaAnim.setRepeatMode(Animation.REVERSE);

    // The offsets are fractions of the parent's size. The end point is 40% of the parent width to
    // the left and 20% of its height down, since positive y points down.
    TranslateAnimation directionAnim =
        new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
            -0.4f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.2f);
    directionAnim.setInterpolator(new AccelerateInterpolator());
    directionAnim.setDuration(panel.moveDuration);
    // Fill-after keeps both views at the end offset instead of snapping back.
    directionAnim.setFillAfter(true);

    AnimationSet animationSet = new AnimationSet(panel.context, null);
    animationSet.addAnimation(directionAnim);
    animationSet.addAnimation(alphaAnim);

    panel.effectView.startAnimation(animationSet);
    // The car uses the same translate instance that is inside the effect set, so the two views
    // move with identical timing.
    panel.carView.startAnimation(directionAnim);
    panel.animContainer.setVisibility(View.VISIBLE);


    if (panel.animCallback != null) {
      panel.animCallback.onAnimStart(panel);
    }
    if (panel.handler != null) {
      // For example, a moveDuration of 1000 makes the reveal run at 700 ms. No reveal is scheduled
      // when the panel has no handler.
      panel.handler.postDelayed(new TextRevealRunnable(this),
          panel.moveDuration - 300);
    }
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
  }
}
