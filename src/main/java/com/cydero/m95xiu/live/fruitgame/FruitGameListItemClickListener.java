/*
 * Handles taps in the gift panel's receiver popup: it makes the tapped user the current receiver,
 * refreshes the panel and closes the popup.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.live.roombean.LiveUser;

class FruitGameListItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPanel panel;

    FruitGameListItemClickListener(GiftPanel giftPanel) {
        panel = giftPanel;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        try {
            // A null entry keeps the previous receiver. Any exception, such as an out-of-range
            // position, falls back to the anchor receiver.
            LiveUser reciever = panel.receivers.get(position);
            if (reciever != null) {
                panel.currentReceiver = reciever;
            }
        } catch (Exception e) {
            panel.currentReceiver = panel.anchorReceiver;
        }

        panel.updateDisplay();
        panel.receiverPopup.dismiss();
    }
}
