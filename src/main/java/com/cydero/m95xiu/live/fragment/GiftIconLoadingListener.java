/*
 * Receives the result of the image load that showGift starts for the current gift and puts the
 * bitmap on the fragment's gift count button. It reads and writes the fragment's package-private
 * fields directly. If loading starts, fails or is cancelled, nothing happens, so the default
 * drawable set by showGift stays unless a bitmap arrives.
 */
package com.cydero.m95xiu.live.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GiftIconLoadingListener implements ImageLoadingListener {

    final LivePublicChatFragment fragment;
    GiftIconLoadingListener(LivePublicChatFragment publicChatFragment) {
        this.fragment = publicChatFragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A null bitmap, or a view that is not bound yet, leaves the button as it is. The button
        // is shown again only here, after showGift may have hidden it.
        if (bitmap != null && fragment.giftCountView != null) {
            fragment.giftCountView.setVisibility(View.VISIBLE);
            Drawable nnDrawable = new BitmapDrawable(bitmap);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set to
            // the 22 dp ICON_SIZE square first.
            nnDrawable.setBounds(0, 0, LivePublicChatFragment.ICON_SIZE, LivePublicChatFragment.ICON_SIZE);
            fragment.giftCountView.setCompoundDrawables(nnDrawable, null, null, null);
            fragment.giftCountView.setText("x" + fragment.giftCount);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
