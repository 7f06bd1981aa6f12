/*
 * Lets the back key close the gift panel's receiver popup. While the popup shows, the key
 * dismisses it, clears the panel's reference and is consumed by returning true. Any other key
 * passes on.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.KeyEvent;
import android.view.View;

class FruitGameListKeyListener implements View.OnKeyListener {
    final GiftPanel panel;

    FruitGameListKeyListener(GiftPanel giftPanel) {
        panel = giftPanel;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && panel.receiverPopup.isShowing()) {
            panel.receiverPopup.dismiss();
            panel.receiverPopup = null;
            return true;
        }
        return false;
    }
}
