/*
 * Builds and starts one free-gift flight: an ImageView with the free-gift icon moves horizontally
 * from startX[0] to endX[0] and vertically between offsets of startX[1] and endX[1], with
 * FreeGiftAnimListener attached to the combined animation.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;

class FreeGiftRunnable implements Runnable {
    final FreeGiftAnimManager owner;
    final Activity activity;
    final ViewGroup container;

    FreeGiftRunnable(FreeGiftAnimManager manager, Activity activity, ViewGroup container) {
        this.owner = manager;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        AnimationSet as = new AnimationSet(this.owner.activity, null);
        // Horizontal leg: 800 ms at constant speed, holding its end position afterwards.
        TranslateAnimation tla = new TranslateAnimation((float)((FreeGiftAnimManager)this.owner).startX[0], (float)((FreeGiftAnimManager)this.owner).endX[0], 0.0F, 0.0F);
        tla.setDuration(800L);
        tla.setInterpolator(new LinearInterpolator());
        tla.setFillAfter(true);
        // Vertical leg: both ends are reduced by resource distances, and it runs 700 ms while
        // accelerating, so it finishes 100 ms before the horizontal leg.
        TranslateAnimation tlb = new TranslateAnimation(0.0F, 0.0F, (float)(((FreeGiftAnimManager)this.owner).startX[1] - this.activity.getResources().getInteger(R.integer.free_gift_start_distance)), (float)(((FreeGiftAnimManager)this.owner).endX[1] - this.activity.getResources().getInteger(R.integer.free_gift_end_distance)));
        tlb.setDuration(700L);
        tlb.setInterpolator(new AccelerateInterpolator());
        tlb.setFillAfter(true);
        as.addAnimation(tla);
        as.addAnimation(tlb);
        ImageView iv = new ImageView(this.owner.activity);
        // -2 is WRAP_CONTENT for both width and height.
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(-2, -2);
        iv.setLayoutParams(lp);
        iv.setImageResource(R.drawable.ic_live_free_gift);
        as.setAnimationListener(new FreeGiftAnimListener(this));
        // The icon is added and animated only when a container exists.
        if(this.container!=null) {
            this.container.addView(iv);
            iv.startAnimation(as);
        }
    }
}
