/*
 * Drives one badge icon load into its ImageView. The img_my_honor drawable is shown while loading
 * and again on failure or cancel, and the downloaded bitmap replaces it when loading completes.
 */
package com.cydero.m95xiu.View;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BadgeImageLoadingListener implements ImageLoadingListener {
    final ImageView imageView;
    final BadgeLoadRunnable loader;

    BadgeImageLoadingListener(BadgeLoadRunnable loader, ImageView imageView) {
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        imageView.setImageResource(R.drawable.img_my_honor);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        imageView.setImageResource(R.drawable.img_my_honor);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A null bitmap leaves in place the placeholder that onLoadingStarted set.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        imageView.setImageResource(R.drawable.img_my_honor);
    }
}
