/*
 * Starts the head-to-head part of the gift animation. run makes both head frames visible, measures
 * the left one with unspecified specs to get its natural width, and slides the two frames toward
 * each other over six seconds with deceleration, keeping their end positions. It also starts the
 * frame animation on iv_anim_bg and adds the title through GiftAnimUtil.addNameView.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftAnimUtil;
import com.cydero.m95xiu.util.ToastUtil;

class HeadSlideRunnable implements Runnable {
    final FrameLayout leftHead;
    final FrameLayout rightHead;
    final View animView;
    final RelativeLayout.LayoutParams params;
    final GiftAnimListener parent;

    HeadSlideRunnable(GiftAnimListener parent, FrameLayout leftHead, FrameLayout rightHead, View animView, RelativeLayout.LayoutParams params) {
        this.parent = parent;
        this.leftHead = leftHead;
        this.rightHead = rightHead;
        this.animView = animView;
        this.params = params;
    }

    @Override
    public void run() {
        this.leftHead.setVisibility(0);
        this.rightHead.setVisibility(0);
        this.leftHead.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // m is half the screen width minus the left head's width. A 1080 px screen and a 200 px
        // head give 540 - 200 = 340, so the left frame moves from -200 to 340.
        int m = (ToastUtil.getScreenWidth(this.parent.activity) / 2) - this.leftHead.getMeasuredWidth();
        Log.i("ffff", "move_x:" + String.valueOf(m));
        TranslateAnimation tl = new TranslateAnimation((float) (-this.leftHead.getMeasuredWidth()), (float) m, 0.0f, 0.0f);
        tl.setDuration(6000);
        tl.setFillAfter(true);
        tl.setInterpolator(new DecelerateInterpolator());
        this.leftHead.startAnimation(tl);
        // The right frame mirrors the left, using the left head's measured width: it goes from
        // +200 to -340 in that example.
        TranslateAnimation tr = new TranslateAnimation((float) this.leftHead.getMeasuredWidth(), (float) (-m), 0.0f, 0.0f);
        tr.setDuration(6000);
        tr.setFillAfter(true);
        tr.setInterpolator(new DecelerateInterpolator());
        this.rightHead.startAnimation(tr);
        ((AnimationDrawable) ((ImageView) this.animView.findViewById(R.id.iv_anim_bg)).getBackground()).start();
        GiftAnimUtil.addNameView(this.parent.activity, (RelativeLayout) this.animView, this.params, this.parent.user.title);
    }
}
