/*
 * Back-key handler for a single popup that closes it if it is showing.
 */
package com.cydero.m95xiu.live;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupBackKeyListener implements View.OnKeyListener {
    final LiveInputPanel host;
    final PopupWindow popup;

    PopupBackKeyListener(LiveInputPanel host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Key code 4 is the Android back key; the popup is only dismissed here, and the reference
        // stays held.
        if (keyCode == 4 && this.popup.isShowing()) {
            this.popup.dismiss();
            handled = true;
        }

        return handled;
    }
}
