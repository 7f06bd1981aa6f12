/*
 * Paired with the slide-up in GiftPanel.setState: the panel becomes visible, and the send button
 * works only after the animation has finished.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimationClearListener;

/**
 * 礼物面板显示动画结束后显示面板并启用送礼按钮
 */
class PanelShowAnimationListener extends AnimationClearListener {

    final GiftPanel panel;

    PanelShowAnimationListener(GiftPanel panel, View view) {
        super(view);
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        super.onAnimationEnd(arg0);
        panel.giftTabsLayout.setVisibility(View.VISIBLE);
        panel.sendButton.setEnabled(true);
    }
}
