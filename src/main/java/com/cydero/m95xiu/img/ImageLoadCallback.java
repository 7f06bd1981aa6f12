/*
 * Receives ImageLoader events for one BigImageFragment and switches that fragment's spinner, image
 * and reload text to match each outcome.
 */
package com.cydero.m95xiu.img;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener {
	final BigImageFragment fragment;

	ImageLoadCallback(BigImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
		// Failure and cancellation are handled the same way: spinner hidden, reload text shown,
		// and the image left hidden as loadImage set it.
		fragment.reloadView.setVisibility(View.VISIBLE);
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is stored on the fragment before it is shown, and all three views are set
        // together so only the image remains visible.
        fragment.bitmap = loadedImage;
        fragment.bigImage.setImageBitmap(fragment.bitmap);
        fragment.bigImage.setVisibility(View.VISIBLE);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.reloadView.setVisibility(View.GONE);
	}
	
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		fragment.reloadView.setVisibility(View.VISIBLE);
		fragment.progressBar.setVisibility(View.GONE);
	}

}
