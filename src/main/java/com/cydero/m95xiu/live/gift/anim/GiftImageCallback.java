/*
 * Receives the ImageView the gift banner shows and posts GiftFadeRunnable for it on the
 * GiftAnimManager's handler, reached as owner.owner.owner.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.widget.ImageView;

class GiftImageCallback implements GiftAnimManager.ImageReadyListener {
    final GiftBitmapPostRunnable owner;

    GiftImageCallback(GiftBitmapPostRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onImageReady(ImageView view) {
        if (this.owner.owner.owner.handler != null) {
            this.owner.owner.owner.handler.post(new GiftFadeRunnable(this, view));
        }

    }
}
