/*
 * Receives the loaded frame bitmaps of a high-priced gift and posts GiftBitmapPostRunnable on the
 * manager's handler, carrying the activity, container and item captured when loading began.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.RoomConfig;

import java.util.List;

class GiftBitmapLoadCallback implements GiftManager.GiftImagesCallback {
    final GiftAnimManager owner;
    final Activity activity;
    final ViewGroup container;
    final RoomConfig gift;

    GiftBitmapLoadCallback(GiftAnimManager manager, Activity activity, ViewGroup container, RoomConfig gift) {
        this.owner = manager;
        this.activity = activity;
        this.container = container;
        this.gift = gift;
    }

    @Override
    public void onImagesLoaded(List<Bitmap> bitmapList) {
        // With no handler, nothing is posted and these frames are not shown.
        if (this.owner.handler != null) {
            this.owner.handler.post(new GiftBitmapPostRunnable(this, bitmapList));
        }

    }
}
