/*
 * Ends the gift bar's slide-up: after the base listener's cleanup, it makes the bar visible and
 * only then enables sending.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class GiftPanelShowListener extends LiveUtil.AnimationClearListener {
    final GiftPanel panel;

    GiftPanelShowListener(GiftPanel panel, View view) {
        super(view);
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.panel.giftTabs.setVisibility(View.VISIBLE);
        this.panel.sendButton.setEnabled(true);
    }
}
