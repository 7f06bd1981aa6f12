/*
 * Ends a frame-list animation: it stops the drawable if it is still running, removes the
 * container's views, recycles each frame bitmap and then calls the manager's scheduleNext. The
 * frames are recycled only after the views are gone, so no view still shows them. Every element
 * must be a Bitmap, or the cast throws.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;

class FrameAnimStopper implements Runnable {
    final AnimationDrawable frameAnimation;
    final FrameAnimRunnable owner;

    FrameAnimStopper(FrameAnimRunnable owner, AnimationDrawable animationDrawable) {
        this.owner = owner;
        this.frameAnimation = animationDrawable;
    }

    @Override
    public void run() {
        if (this.frameAnimation != null && this.frameAnimation.isRunning()) {
            this.frameAnimation.stop();
        }
        if (this.owner.owner.container != null) {
            this.owner.owner.container.removeAllViews();
        }
        if (this.owner.frames != null && this.owner.frames.size() > 0) {
            for (int i = 0; i < this.owner.frames.size(); i++) {
                ((Bitmap) this.owner.frames.get(i)).recycle();
            }
        }
        this.owner.owner.owner.scheduleNext();
    }
}
