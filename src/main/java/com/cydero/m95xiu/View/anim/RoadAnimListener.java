/*
 * Reacts to the road car's slide-in. Its start notifies the callback. Its end shows the nickname
 * and a blinking effect, ends the wobble animator, and posts RoadExitTask 1500 ms later. The
 * listener keeps the moved view, the wobble animator and the width so RoadExitTask can slide the
 * same view out and replay the wobble.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class RoadAnimListener extends AnimatorListenerAdapter {
	final RoadCarAnimView owner;
	final ObjectAnimator animator;
	final View view;
	final int width;
	RoadAnimListener(RoadCarAnimView roadCarAnimView, ObjectAnimator objectAnimator, View view, int width) {
		owner = roadCarAnimView;
		animator = objectAnimator;
		this.view = view;
		this.width = width;
	}

	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		owner.nicknameView.setVisibility(View.VISIBLE);
		owner.effectView.setVisibility(View.VISIBLE);
		// Blinks the effect from opaque to clear and back, 500 ms each way, with no repeat limit.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(owner.effectView, "alpha", 1.0f, 0.0f).setDuration(500);
		objectAnimator.setRepeatCount(-1);
		objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		objectAnimator.start();
		// Ends the wobble so the car holds still while parked; RoadExitTask plays the same
		// animator again.
		animator.end();
		if (owner.handler != null) {
			owner.handler.postDelayed(new RoadExitTask(this), 1500);
		}
	}

	/**
	 * Does not call super; it only notifies the callback when one is set.
	 */
	public void onAnimationStart(Animator animation) {
		if (owner.animCallback != null) {
			owner.animCallback.onAnimStart(owner);
		}
	}
}
