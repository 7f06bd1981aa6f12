/*
 * Moves the selected page-indicator dot of a GiftTypeContainerView when its ViewPager settles on a
 * new page, writing straight to the owner's dots list and currentPosition.
 */
package com.cydero.m95xiu.live.gift.view;

import android.support.v4.view.ViewPager;

import com.dongby.android.mmshow.inter.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final GiftTypeContainerView owner;

	PageIndicatorListener(GiftTypeContainerView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {

		if (owner.dots != null && owner.dots.size() > 0) {
			owner.dots.get(owner.currentPosition)
					.setImageResource(R.drawable.dot_normal);
			// A position with no dot only clears the old dot and leaves currentPosition as it was.
			if (position < owner.dots.size()) {
				owner.currentPosition = position;
				owner.dots.get(owner.currentPosition)
						.setImageResource(R.drawable.dot_selected);
			}
		}
	}
}
