/*
 * Receives a gift image loaded in the background, puts it over a fixed character range of a shared
 * SpannableStringBuilder, and re-sets that builder on its TextView so the new span is drawn. Only
 * completion does anything; failure or cancellation leaves the earlier span, such as the default
 * thumbnail.
 */
package com.cydero.m95xiu.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageSpanListener implements ImageLoadingListener {
	
	final int width, height;
	final SpannableStringBuilder spannableStringBuilder;
	/**
	 * These offsets are fixed when the load is requested and are not adjusted if the builder's
	 * text changes before the image arrives.
	 */
	final int spanStart, spanEnd;
	final TextView targetView;

	ImageSpanListener(int width, int height, SpannableStringBuilder spannableStringBuilder, int spanStart, int spanEnd, TextView targetView) {
		this.width = width;
		this.height = height;
		this.spannableStringBuilder = spannableStringBuilder;
		this.spanStart = spanStart;
		this.spanEnd = spanEnd;
		this.targetView = targetView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Drawable d = new BitmapDrawable(loadedImage);
		if (d != null) {
			// The bitmap is drawn at the requested size whatever its own dimensions, for example
			// 28dp square for gift icons.
			d.setBounds(0, 0, width, height);
			ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);                                                       
			spannableStringBuilder.setSpan(imageSpan, spanStart, spanEnd , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);        
			if (targetView != null) {
				targetView.setText(spannableStringBuilder, BufferType.SPANNABLE);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
