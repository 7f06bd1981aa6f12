/*
 * Keeps BrowserBigImgActivity's currentIndex and page label in step with the ViewPager. Only
 * onPageSelected acts on the events.
 */
package com.cydero.m95xiu.img;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final BrowserBigImgActivity activity;
	
	PageChangeListener(BrowserBigImgActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// currentIndex is updated before the label because SaveClickListener later reads it to
		// pick the URL to save.
		activity.currentIndex = position;
		activity.updatePageNumber(activity.currentIndex);
		
	}

}
