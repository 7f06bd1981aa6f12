/*
 * Rotates the quantity spinner back whenever the number popup closes, whether by a pick, a second
 * tap or an outside touch.
 */
package com.cydero.m95xiu.live;

import android.widget.PopupWindow;

class NumberPopupDismissListener implements PopupWindow.OnDismissListener {
    NumberPopupDismissListener(LiveGiftPanel liveGiftPanel) {
        this.panel = liveGiftPanel;
    }

    private final LiveGiftPanel panel;

    @Override
    public void onDismiss() {
        panel.animateView(false, panel.numberSpinner);
    }
}
