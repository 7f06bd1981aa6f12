/*
 * Fades the shown gift ImageView from opaque to transparent over 500 ms; GiftFadeListener then
 * clears the container and moves the queue on.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class GiftFadeRunnable implements Runnable {
    final GiftImageCallback owner;
    final ImageView view;

    GiftFadeRunnable(GiftImageCallback callback, ImageView view) {
        this.owner = callback;
        this.view = view;
    }

    @Override
    public void run() {
        LogUtil.debug("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_giftanimmanager_01) + ";iv:" + this.view);
        AlphaAnimation ava = new AlphaAnimation(1.0F, 0.0F);
        ava.setDuration(500L);
        // Fill-after keeps the view transparent once the fade ends, instead of letting it snap
        // back before removal.
        ava.setFillAfter(true);
        ava.setAnimationListener(new GiftFadeListener(this));
        this.view.startAnimation(ava);
    }
}
