/*
 * Image loading listener whose four callbacks are all empty; selectGift passes it when starting a
 * gift image load, so start, failure, completion and cancellation each go without any reaction.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyImageLoadingListener implements ImageLoadingListener {

	final FruitGamePublicChatFragment owner;
	
	EmptyImageLoadingListener(FruitGamePublicChatFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {}

}
