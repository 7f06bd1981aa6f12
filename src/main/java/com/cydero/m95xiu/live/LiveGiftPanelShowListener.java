/*
 * Animation callback for the panel's slide-up. When the animation ends, it makes the gift layout
 * VISIBLE and only then enables the send button.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveGiftPanelShowListener extends LiveUtil.AnimationClearListener {
    LiveGiftPanelShowListener(LiveGiftPanel liveGiftPanel, View view) {
        super(view);
        this.panel = liveGiftPanel;
    }

    private final LiveGiftPanel panel;

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        panel.giftTabsLayout.setVisibility(View.VISIBLE);
        panel.sendButton.setEnabled(true);
    }
}
