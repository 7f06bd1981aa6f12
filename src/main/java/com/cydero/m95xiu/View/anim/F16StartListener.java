/*
 * Starts the F16's extras as the fly-in set begins. These are a shaking car image, two looping
 * effect images, the bullet frame animation, the start callback, and delayed tasks on the owner's
 * handler for the nickname and the four rockets. Every delay counts from the fly-in start. Each
 * rocket task receives the same screen height as its fall distance.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.cydero.m95xiu.util.ToastUtil;

class F16StartListener extends AnimatorListenerAdapter {
    final F16AnimView owner;
	final Context context;
	F16StartListener(F16AnimView f16AnimView, Context context) {
		owner = f16AnimView;
		this.context = context;
	}

	public void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
		// Shifts the car image left by 2% of its own width and up by 2% of its height. REVERSE
		// with infinite repeats makes it shake back and forth every 500 ms.
		TranslateAnimation effectAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, -0.02f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-0.02f);
		effectAnim.setInterpolator(new AccelerateInterpolator());
		effectAnim.setRepeatCount(-1);
		effectAnim.setRepeatMode(Animation.REVERSE);
		effectAnim.setDuration(500);
		effectAnim.setFillAfter(true);

		// With RELATIVE_TO_PARENT, the effect travels half the parent's width right and one full
		// parent height up in 400 ms. The repeat mode stays RESTART, so it then jumps back to the
		// start and repeats.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.5f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f);
		translateAnimation.setDuration(400);
		translateAnimation.setFillAfter(true);
		translateAnimation.setRepeatCount(-1);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		
		// The second effect travels further right, 0.7 of the parent's width, on the same 400 ms
		// loop.
		TranslateAnimation translateAnimation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.7f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT,-1.0f);
		translateAnimation1.setDuration(400);
		translateAnimation1.setFillAfter(true);
		translateAnimation1.setRepeatCount(-1);
		translateAnimation1.setInterpolator(new AccelerateInterpolator());

		owner.carView.startAnimation(effectAnim);
		owner.effectView.startAnimation(translateAnimation);
		owner.effect2View.startAnimation(translateAnimation1);
		owner.animContainer.setVisibility(View.VISIBLE);

		if (owner.animCallback != null) {
			owner.animCallback.onAnimStart(owner);
		}

		// Only the delayed tasks depend on the handler; the loops, bullets and start callback
		// above run without it.
		if (owner.handler != null)
			owner.handler.postDelayed(new F16NicknameFadeTask(this), 1000);

		((AnimationDrawable) owner.bulletView.getBackground()).start();

		// The cast requires the context to be an Activity. The height is read once and shared by
		// all four rockets.
		int screenHeight = ToastUtil.getScreenHeight((Activity) context);
		if (owner.handler != null)
			owner.handler.postDelayed(new RocketOneFlyTask(this,
					screenHeight), 2200);
		if (owner.handler != null)
			owner.handler.postDelayed(new RocketTwoFlyTask(this,
					screenHeight),
					2500);
		if (owner.handler != null)
			owner.handler.postDelayed(new RocketThreeFlyTask(this,
					screenHeight),
					3000);
		// Posted with the shortest delay, so rocket four leaves first. The order is four at 2000
		// ms, one at 2200, two at 2500 and three at 3000.
		if (owner.handler != null)
			owner.handler.postDelayed(new RocketFourFlyTask(this,
					screenHeight),
					2000);
	}

	/**
	 * No end work here; F16EndListener on the outer set reports the end.
	 */
	public void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
	}
}
