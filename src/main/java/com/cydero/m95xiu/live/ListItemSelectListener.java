/*
 * Selects the gift receiver clicked in the receiver list, refreshes the gift panel and closes the
 * list popup.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.live.roombean.LiveUser;

class ListItemSelectListener implements AdapterView.OnItemClickListener {
    final GiftPanel panel;

    ListItemSelectListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            LiveUser user = this.panel.receivers.get(position);
            // A null entry leaves the current receiver unchanged.
            if (user != null) {
                this.panel.currentReceiver = user;
            }
        } catch (Exception e) {
            // If the lookup throws, for example on an out-of-range position, the anchor becomes
            // the receiver.
            this.panel.currentReceiver = this.panel.anchor;
        }

        this.panel.refreshGiftPanel();
        this.panel.receiverPopup.dismiss();
    }
}
