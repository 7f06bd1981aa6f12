/*
 * Slides the road car off the left edge 1500 ms after it parks. It hides the effect image, moves
 * the view from width / 6 to -width over 1000 ms while replaying the wobble, and tells the
 * callback the animation ended.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

class RoadExitTask implements Runnable {
	final RoadAnimListener owner;
	RoadExitTask(RoadAnimListener roadAnimListener) {
		owner = roadAnimListener;
	}

	public void run() {
		// INVISIBLE hides the effect but keeps its layout space, so the row does not shift during
		// the exit.
		owner.owner.effectView.setVisibility(View.INVISIBLE);
		// With a 1080 px width, the view goes from 180 to -1080, fully past the left edge.
		ObjectAnimator containAnimator = ObjectAnimator.ofFloat(owner.view, "x", owner.width / 6, -owner.width).setDuration(1000);
		containAnimator.setInterpolator(new AccelerateInterpolator());
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(containAnimator, owner.animator);
		animatorSet.start();
		// onAnimEnd is sent right after the exit starts, not after its 1000 ms run.
		if (owner.owner.animCallback != null) {
			owner.owner.animCallback.onAnimEnd(owner.owner);
		}
	}
}
