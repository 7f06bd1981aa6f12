/*
 * Closes the title popup on the back key and reports the key as consumed; other keys, and back
 * while the popup is already closed, are passed on.
 */
package com.cydero.m95xiu.fragment;

import android.view.KeyEvent;
import android.view.View;

class TitlePopupKeyListener implements View.OnKeyListener {
    final LiveMainFragment fragment;
    TitlePopupKeyListener(LiveMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.titlePopup.isShowing()) {
            fragment.titlePopup.dismiss();
            flag = true;
        }
        return flag;
    }
}
