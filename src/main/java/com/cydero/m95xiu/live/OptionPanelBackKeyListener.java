/*
 * Back-key handler that closes the panel's receiver popup and clears the panel's reference to it.
 */
package com.cydero.m95xiu.live;

import android.view.KeyEvent;
import android.view.View;

class OptionPanelBackKeyListener implements View.OnKeyListener {
    final GiftPanel panel;

    OptionPanelBackKeyListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Key code 4 is the Android back key; returning false leaves any other key, or a closed
        // popup, to normal handling.
        if (keyCode == 4 && this.panel.receiverPopup.isShowing()) {
            this.panel.receiverPopup.dismiss();
            this.panel.receiverPopup = null;
            handled = true;
        }

        return handled;
    }
}
