/*
 * Back-key handler that closes the panel's count popup and clears the panel's reference to it.
 */
package com.cydero.m95xiu.live;

import android.view.KeyEvent;
import android.view.View;

class PanelBackKeyListener implements View.OnKeyListener {
    final GiftPanel panel;

    PanelBackKeyListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == 4 && this.panel.numberPopup.isShowing()) {
            this.panel.numberPopup.dismiss();
            this.panel.numberPopup = null;
            // Returning true consumes the back press so it goes no further once the popup has
            // closed.
            handled = true;
        }

        return handled;
    }
}
