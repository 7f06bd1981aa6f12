/*
 * Displays one frame-list gift. It adds to the container a vertical layout that holds an ImageView
 * for the frames, an optional count badge and the gift name. It then plays the frames as an
 * AnimationDrawable built by GiftAnimUtil. If no drawable can be built, it clears the container
 * and calls scheduleNext. Otherwise it posts a FrameAnimStopper after the display duration for the
 * gift's rank.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftAnimUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.List;

class FrameAnimRunnable implements Runnable {
    final List frames;
    final FrameListCallback owner;

    FrameAnimRunnable(FrameListCallback owner, List list) {
        this.owner = owner;
        this.frames = list;
    }

    @Override
    public void run() {
        // The outer layout spans the width (-1 is MATCH_PARENT), wraps its height (-2) and is
        // centred (gravity 17 is Gravity.CENTER); its children are wrapped and centred too.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        LinearLayout layout = new LinearLayout(this.owner.activity);
        layout.setLayoutParams(layoutParams);
        // Orientation 1 is VERTICAL, so the frame image, badge and name stack from top to bottom.
        layout.setOrientation(1);
        ImageView view = new ImageView(this.owner.activity);
        view.setId(454643);
        view.setLayoutParams(params);
        layout.addView(view);
        // A badge is added only for versions above 4, and it gets a background only for 5 or 10;
        // for example, version 7 adds an empty 100x43 dp view.
        if (this.owner.gift.version > 4) {
            ImageView veiw1 = new ImageView(this.owner.activity);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(UiUtils.dpToPx(100.0f), UiUtils.dpToPx(43.0f));
            params1.gravity = 17;
            veiw1.setLayoutParams(params1);
            if (this.owner.gift.version == 5) {
                veiw1.setBackgroundResource(R.anim.anim_one_num_five);
            } else if (this.owner.gift.version == 10) {
                veiw1.setBackgroundResource(R.anim.anim_one_num_ten);
            }
            layout.addView(veiw1);
            // The background is started only when the resource actually produced an
            // AnimationDrawable.
            if (veiw1.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) veiw1.getBackground()).start();
            }
        }
        GiftAnimUtil.addNameView(this.owner.activity, layout, params, this.owner.gift.title);
        this.owner.container.addView(layout);
        // The layout is already attached when buildAnimation runs, so a null result must clear the
        // container before moving on.
        AnimationDrawable frameAnimation = GiftAnimUtil.buildAnimation(this.owner.activity, this.owner.count, this.frames);
        if (frameAnimation == null) {
            if (this.owner.container != null) {
                this.owner.container.removeAllViews();
            }
            this.owner.owner.scheduleNext();
            return;
        }
        view.setImageDrawable(frameAnimation);
        frameAnimation.start();
        if (this.owner.owner.handler != null) {
            // The stopper keeps the drawable and, through this runnable, the frame list, so it can
            // stop the one and recycle the other.
            this.owner.owner.handler.postDelayed(new FrameAnimStopper(this, frameAnimation), GiftAnimUtil.getDisplayDuration(this.owner.gift.rank));
        }
    }
}
