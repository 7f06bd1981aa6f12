/*
 * When the receiver popup closes, it rotates the panel's name spinner back through animatePanel.
 */
package com.cydero.m95xiu.live;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GiftPanel panel;

    PopupDismissListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss() {
        panel.animatePanel(false, panel.nameSpinner);
    }
}
