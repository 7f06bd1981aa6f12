/*
 * Rotates the receiver spinner back whenever the receiver popup closes, undoing the forward turn
 * made when onClick opened it.
 */
package com.cydero.m95xiu.live;

import android.widget.PopupWindow;

class ReceiverPopupDismissListener implements PopupWindow.OnDismissListener {
    ReceiverPopupDismissListener(LiveGiftPanel liveGiftPanel) {
        this.panel = liveGiftPanel;
    }

    private final LiveGiftPanel panel;

    @Override
    public void onDismiss() {
        panel.animateView(false, panel.receiverSpinner);
    }
}
