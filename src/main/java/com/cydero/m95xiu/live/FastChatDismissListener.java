/*
 * Restores the fast-chat selector image on the panel's freeGiftButton whenever the attached popup
 * is dismissed.
 */
package com.cydero.m95xiu.live;

import android.widget.PopupWindow;

import com.dongby.android.mmshow.inter.R;

class FastChatDismissListener implements PopupWindow.OnDismissListener {
    final LiveInputPanel host;

    FastChatDismissListener(LiveInputPanel host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        this.host.freeGiftButton.setImageResource(R.drawable.fast_chat_selector);
    }
}
