/*
 * Lets the back key close the gift panel's number popup. While the popup shows, the key dismisses
 * it, clears the panel's reference and returns true to consume the event. Any other key passes on.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.KeyEvent;
import android.view.View;

class FruitGamePopupKeyListener implements View.OnKeyListener {
    final GiftPanel panel;

    FruitGamePopupKeyListener(GiftPanel giftPanel) {
        panel = giftPanel;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && panel.numberPopup.isShowing()) {
            panel.numberPopup.dismiss();
            panel.numberPopup = null;
            return true;
        }
        return false;
    }
}
