/*
 * Lets the back key close the clear-menu popup instead of leaving the screen.
 */
package com.cydero.m95xiu;

import android.view.KeyEvent;
import android.view.View;

class FamilyApplyKeyListener implements View.OnKeyListener {
    final FamilyApplyManageActivity activity;

    FamilyApplyKeyListener(FamilyApplyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int i, KeyEvent keyEvent) {
        // Key code 4 is the back key. Any other key, or a popup that is absent or hidden, is
        // passed on by returning false.
        if (i != 4 || this.activity.clearMenuPopup == null || !this.activity.clearMenuPopup.isShowing()) {
            return false;
        }
        this.activity.clearMenuPopup.dismiss();
        return true;
    }
}
