/*
 * Drives the carrier aircraft's timed extras once the fly-in set starts. It starts looping bob
 * animations on the car and effect images, shows the container and tells the callback the
 * animation began. It then posts three tasks on the owner's handler: the nickname fade at 1000 ms,
 * the carrier effect at 2000 ms and the plane flight at 2200 ms. The tasks reach the views through
 * this listener's owner field, and the flight task also uses its context.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class AircraftStartListener extends AnimatorListenerAdapter {
    final CarrierAircraftAnimView owner;
	/**
	 * Kept for AircraftFlyTask, which casts it to Activity to read the screen height.
	 */
	final Context context;

	AircraftStartListener(CarrierAircraftAnimView carrierAircraftAnimView, Context context) {
		owner = carrierAircraftAnimView;
		this.context = context;
	}

	public void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
		// Moves the car up by 1.5% of its own height. With REVERSE and infinite repeats it bobs up
		// and down, 500 ms each way, until cleared.
		TranslateAnimation carAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				-0.015F);
		carAnimation.setInterpolator(new AccelerateInterpolator());
		carAnimation.setRepeatCount(-1);
		carAnimation.setRepeatMode(Animation.REVERSE);
		carAnimation.setDuration(500L);
		carAnimation.setFillAfter(true);
		
		// The effect image bobs a little further, 2% of its own height, on the same 500 ms rhythm.
		TranslateAnimation effectAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				-0.02F);
		effectAnimation.setDuration(500L);
		effectAnimation.setFillAfter(true);
		effectAnimation.setRepeatCount(-1);
		effectAnimation.setInterpolator(new AccelerateInterpolator());
		effectAnimation.setRepeatMode(Animation.REVERSE);
		
		owner.carView.startAnimation(carAnimation);
		owner.effectView.startAnimation(effectAnimation);
		owner.animContainer.setVisibility(View.VISIBLE);
		
		if (owner.animCallback != null) {
			owner.animCallback.onAnimStart(owner);
		}
		
		// Without a handler none of the three timed steps run. The bobbing, visibility change and
		// start callback above still happen.
		if (owner.handler != null)
			owner.handler.postDelayed(new AircraftNicknameFadeTask(this), 1000L);
		
		if (owner.handler != null)
			owner.handler.postDelayed(new AircraftEffectShowTask(this), 2000L);
		
		if (owner.handler != null)
			owner.handler.postDelayed(new AircraftFlyTask(this), 2200L);		
	}

	/**
	 * No end work here; the end is reported by CarrierAircraftEndListener on the outer set.
	 */
	public void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
	}
}
