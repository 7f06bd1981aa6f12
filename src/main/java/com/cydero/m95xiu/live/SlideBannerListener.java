/*
 * Listens to SlideBannerManager's slide animation. On start it makes the banner visible; on end it
 * hides the banner, clears busy and posts message 1 so that the next queued banner can slide in.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideBannerListener extends AnimatorListenerAdapter {
	final SlideBannerManager	owner;

	SlideBannerListener(final SlideBannerManager slideBannerManager) {
		super();
		this.owner = slideBannerManager;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		super.onAnimationEnd(animation);
		owner.slideView.setVisibility(View.GONE);
		owner.busy = false;
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onAnimationStart(final Animator animation) {
		super.onAnimationStart(animation);
		if (owner.slideView.getVisibility() != View.VISIBLE) {
			owner.slideView.setVisibility(View.VISIBLE);
		}
	}
}
