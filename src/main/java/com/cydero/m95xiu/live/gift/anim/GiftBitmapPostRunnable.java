/*
 * Runs on the manager's handler and starts a GiftBanner for the captured gift with the loaded
 * frames; GiftImageCallback is told when the banner's ImageView is ready so it can be faded out.
 */
package com.cydero.m95xiu.live.gift.anim;

import com.cydero.m95xiu.live.gift.anim.overlay.GiftBanner;

import java.util.List;

class GiftBitmapPostRunnable implements Runnable {
    final GiftBitmapLoadCallback owner;
    final List frames;

    GiftBitmapPostRunnable(GiftBitmapLoadCallback callback, List frames) {
        this.owner = callback;
        this.frames = frames;
    }

    @Override
    public void run() {
        (new GiftBanner(this.owner.activity, this.owner.container, this.owner.gift, this.frames, new GiftImageCallback(this))).start();
    }
}
