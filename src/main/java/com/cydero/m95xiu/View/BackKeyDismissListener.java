/*
 * Lets the back key close a MineLoginView's account popup while it is showing; in every other case
 * the key event is passed on unhandled.
 */
package com.cydero.m95xiu.View;

import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListener implements View.OnKeyListener {
    final MineLoginView loginView;

    BackKeyDismissListener(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loginView.accountPopup != null && loginView.accountPopup.isShowing()) {
                loginView.accountPopup.dismiss();
                // Returning true consumes the back press, so it goes no further than closing the
                // popup.
                return true;
            }
        }
        return false;
    }
}
