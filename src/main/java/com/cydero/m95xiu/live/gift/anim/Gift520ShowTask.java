/*
 * Runs 2800 ms into the 520 effect and reveals the inflated layout. It makes the root VISIBLE (0)
 * and scales it from 30% to full size about its own centre over 3000 ms (pivot type 1 is
 * RELATIVE_TO_SELF); fillAfter keeps the final scale. It then loads the gift's imageUrl into
 * iv_user_img, passing img_user_icon, and starts the iv_520_star background, which must be an
 * AnimationDrawable.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.img.ImageLoadHelper;

class Gift520ShowTask implements Runnable {
    final Gift520Loader owner;
    final RelativeLayout rootLayout;
    final View contentView;

    Gift520ShowTask(Gift520Loader owner, RelativeLayout relativeLayout, View view) {
        this.owner = owner;
        this.rootLayout = relativeLayout;
        this.contentView = view;
    }

    @Override
    public void run() {
        this.rootLayout.setVisibility(0);
        ScaleAnimation sa = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, 1, 0.5f, 1, 0.5f);
        sa.setDuration(3000);
        sa.setFillAfter(true);
        this.rootLayout.startAnimation(sa);
        ImageView user_imag = (ImageView) this.contentView.findViewById(R.id.iv_user_img);
        String url = this.owner.gift.imageUrl;
        ImageLoadHelper.displayImage(url, user_imag, R.drawable.img_user_icon);
        ((AnimationDrawable) ((ImageView) this.contentView.findViewById(R.id.iv_520_star)).getBackground()).start();
    }
}
