/*
 * Attached by showReceiverPopup, so every dismissal of the receiver popup rotates the name spinner
 * back.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.widget.PopupWindow;

/**
 * 送礼对象列表关闭时的图标动画
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final GiftPanel panel;

    PopupDismissListener(GiftPanel fruitGamePanel) {
        this.panel = fruitGamePanel;
    }

    @Override
    public void onDismiss() {
        panel.animateView(false, panel.nameSpinner);
    }
}
