/*
 * Plays the number spinner's reverse animation, animateView with false, whenever the gift panel's
 * number popup is dismissed.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.widget.PopupWindow;

class FruitGamePopupDismissListener implements PopupWindow.OnDismissListener {
    final GiftPanel panel;

    FruitGamePopupDismissListener(GiftPanel giftPanel) {
        panel = giftPanel;
    }

    @Override
    public void onDismiss() {
        panel.animateView(false, panel.numberSpinner);
    }
}
