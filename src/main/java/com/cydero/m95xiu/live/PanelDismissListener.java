/*
 * When the count popup closes, plays the panel's closing animation on numberSpinner.
 */
package com.cydero.m95xiu.live;

import android.widget.PopupWindow;

class PanelDismissListener implements PopupWindow.OnDismissListener {
    final GiftPanel panel;

    PanelDismissListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss() {
        this.panel.animatePanel(false, this.panel.numberSpinner);
    }
}
