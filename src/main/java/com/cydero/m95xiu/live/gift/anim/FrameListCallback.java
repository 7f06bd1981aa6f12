/*
 * Receives the frame bitmaps loaded for one gift and posts a FrameAnimRunnable to the manager's
 * handler to show them.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.RoomConfig;

import java.util.List;

class FrameListCallback implements GiftManager.GiftImagesCallback {
    /**
     * The activity, count, gift and container are kept here so that FrameAnimRunnable and
     * FrameAnimStopper can read them through their owner chain.
     */
    final Activity activity;
    final int count;
    final RoomConfig gift;
    final ViewGroup container;
    final GiftAnimManager owner;

    FrameListCallback(GiftAnimManager owner, Activity activity, RoomConfig roomConfig, ViewGroup viewGroup, int i) {
        this.owner = owner;
        this.activity = activity;
        this.gift = roomConfig;
        this.container = viewGroup;
        this.count = i;
    }

    @Override
    public void onImagesLoaded(List<Bitmap> imgList) {
        // With a null handler, nothing is posted and the frames are never shown.
        if (this.owner.handler != null) {
            this.owner.handler.post(new FrameAnimRunnable(this, imgList));
        }
    }
}
