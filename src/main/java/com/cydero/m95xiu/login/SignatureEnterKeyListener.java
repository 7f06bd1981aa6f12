/*
 * Editor-action listener that returns true, consuming the action, when it comes with an Enter key
 * event; actions with no event or another key return false for default handling.
 */
package com.cydero.m95xiu.login;

import android.view.KeyEvent;
import android.widget.TextView;

class SignatureEnterKeyListener implements TextView.OnEditorActionListener {
    final UserSignatureEditActivity activity;
    SignatureEnterKeyListener(UserSignatureEditActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            return true;
        }

        return false;
    }

}
