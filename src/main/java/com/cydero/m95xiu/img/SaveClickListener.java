/*
 * Saves the image on the page currently shown in BrowserBigImgActivity by passing the URL at
 * currentIndex to saveImage.
 */
package com.cydero.m95xiu.img;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final BrowserBigImgActivity activity;
	SaveClickListener(BrowserBigImgActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveImage(activity.imageUrls.get(activity.currentIndex));

	}

}
