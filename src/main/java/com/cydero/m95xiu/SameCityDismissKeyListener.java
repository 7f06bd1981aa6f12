/*
 * Closes the city popup on the back key and clears the activity's reference to it; every other key
 * passes through.
 */
package com.cydero.m95xiu;

import android.view.KeyEvent;
import android.view.View;

class SameCityDismissKeyListener implements View.OnKeyListener {
    final SameCityAnchorActivity activity;

    SameCityDismissKeyListener(SameCityAnchorActivity context) {
        this.activity = context;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.cityPopup.isShowing()) {
            activity.cityPopup.dismiss();
            activity.cityPopup = null;

            // Returning true keeps this back press from also reaching the activity.
            return true;
        }

        return false;
    }
}
