package com.cydero.m95xiu;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps the downloaded anchor avatar for the room's notification and share; a failed download
 * leaves the field as it was, so those fall back to the app icon.
 */
class AnchorImageCallback extends SimpleImageLoadingListener {
    final LiveRoomActivity activity;

    AnchorImageCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            activity.anchorHeadBitmap = loadedImage;
        }
    }
}
