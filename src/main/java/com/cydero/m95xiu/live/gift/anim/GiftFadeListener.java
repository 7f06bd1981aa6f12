/*
 * Finishes a high-priced gift after its fade-out, reaching back through the owner chain to the
 * GiftBitmapLoadCallback and the GiftAnimManager.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.graphics.Bitmap;
import android.view.animation.Animation;

class GiftFadeListener implements Animation.AnimationListener {
    final GiftFadeRunnable owner;

    GiftFadeListener(GiftFadeRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // owner.owner.owner.owner is the GiftBitmapLoadCallback, so this clears the container the
        // banner was drawn in.
        if (this.owner.view != null && this.owner.owner.owner.owner.container != null) {
            this.owner.owner.owner.owner.container.removeAllViews();
        }

        // Views are removed first because a recycled bitmap can no longer be drawn.
        if (this.owner.owner.owner.frames != null && this.owner.owner.owner.frames.size() > 0) {
            for (int i = 0; i < this.owner.owner.owner.frames.size(); ++i) {
                ((Bitmap) this.owner.owner.owner.frames.get(i)).recycle();
            }
        }

        // Five owners up is the GiftAnimManager; scheduleNext hands control back to the queue.
        this.owner.owner.owner.owner.owner.scheduleNext();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
