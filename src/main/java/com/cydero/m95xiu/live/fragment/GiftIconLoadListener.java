/*
 * Puts a loaded gift image on the fragment's gift-count button in place of the default icon that
 * setGiftInfo shows, and writes the "x" count beside it. Only a finished load with a non-null
 * bitmap while the view exists has any effect; start, failure and cancel do nothing, so a failed
 * load leaves the default icon.
 */
package com.cydero.m95xiu.live.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GiftIconLoadListener implements ImageLoadingListener {

    final PublicChatFragment fragment;

    GiftIconLoadListener(PublicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap != null && fragment.giftCountView != null) {
            // Visibility is set again because an earlier setGiftInfo call for an unknown gift id
            // may have hidden the button.
            fragment.giftCountView.setVisibility(View.VISIBLE);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, LivePublicChatFragment.ICON_SIZE, LivePublicChatFragment.ICON_SIZE);
            fragment.giftCountView.setCompoundDrawables(drawable,
                    null, null, null);
            fragment.giftCountView.setText("x" + fragment.giftCount);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

}
