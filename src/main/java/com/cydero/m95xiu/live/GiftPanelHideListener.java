/*
 * Ends the gift bar's slide-down: after the base listener's cleanup, it disables the send button
 * and then removes the bar from layout.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class GiftPanelHideListener extends LiveUtil.AnimationClearListener {
    final GiftPanel panel;

    GiftPanelHideListener(GiftPanel panel, View view) {
        super(view);
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Sending is disabled before the bar goes GONE, so no tap can send from a hidden bar.
        this.panel.sendButton.setEnabled(false);
        this.panel.giftTabs.setVisibility(View.GONE);
    }
}
