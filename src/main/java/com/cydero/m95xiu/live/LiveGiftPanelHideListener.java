/*
 * Animation callback for the panel's slide-down. When the animation ends and the base class has
 * run, it disables the send button and sets the gift layout GONE.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveGiftPanelHideListener extends LiveUtil.AnimationClearListener {
    LiveGiftPanelHideListener(LiveGiftPanel liveGiftPanel, View view) {
        super(view);
        this.panel = liveGiftPanel;
    }

    private final LiveGiftPanel panel;

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        panel.sendButton.setEnabled(false);
        panel.giftTabsLayout.setVisibility(View.GONE);
    }
}
