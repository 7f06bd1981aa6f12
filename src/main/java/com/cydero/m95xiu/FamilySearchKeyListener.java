/*
 * Starts a family search when Enter is released in the watched view.
 */
package com.cydero.m95xiu;

import android.view.KeyEvent;
import android.view.View;

class FamilySearchKeyListener implements View.OnKeyListener {
    final FamilySearchActivity activity;

    FamilySearchKeyListener(FamilySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is matched, so one key press searches once instead of on both down and
        // up. Returning false leaves the event to other handlers.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.search();
            return false;
        }
        return false;

    }
}
