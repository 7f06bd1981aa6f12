/*
 * Paired with the slide-down in GiftPanel.setState: once the animation ends, the base listener
 * runs first, then sending is turned off and the panel leaves the layout.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimationClearListener;

/**
 * 礼物面板隐藏动画结束后禁用送礼按钮并隐藏面板
 */
class PanelHideAnimationListener extends AnimationClearListener {

    final GiftPanel panel;

    PanelHideAnimationListener(GiftPanel panel, View view) {
        super(view);
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        super.onAnimationEnd(arg0);
        panel.sendButton.setEnabled(false);
        panel.giftTabsLayout.setVisibility(View.GONE);
    }

}
