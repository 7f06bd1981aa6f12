/*
 * Self-reposting tick that plays a banner's frames in order. Each run reveals the name view, shows
 * the current frame scaled to the screen and advances the index. It then posts itself again until
 * the banner has looped repeatCount times.
 */
package com.cydero.m95xiu.live.gift.anim.overlay;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 逐帧播放,达到重复次数后停止并回调
 */
class FrameTicker implements Runnable {

    final GiftBanner banner;

    FrameTicker(GiftBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {

        if (banner.nameView != null) {
            banner.nameView.setVisibility(View.VISIBLE);
        }
        Bitmap bitmap = GiftAnimUtil.scaleBitmap(banner.context, banner.bitmaps.get(banner.frameIndex), banner.gift.rank);
        if (banner.imageView != null && bitmap != null) {
            banner.imageView.setImageBitmap(bitmap);
        }
        banner.frameIndex += 1;
        // Wrapping past the last frame completes one loop. For example, with 4 frames and
        // repeatCount 3 the stop comes after the 12th frame is shown. stop() nulls the handler,
        // which ends the repost below.
        if (banner.frameIndex < 0 || banner.frameIndex >= banner.durations.size()) {
            banner.frameIndex = 0;
            banner.loopCount += 1;
            if (banner.loopCount == banner.repeatCount) {
                banner.stop();
                if (banner.callback != null) {
                    banner.callback.onImageReady(banner.imageView);
                }
            }
        }
        if (banner.handler != null) {
            // The wait is the duration of the frame about to be shown, because the index has
            // already advanced.
            banner.handler.postDelayed(this, banner.durations.get(banner.frameIndex));
        }
    }
}
