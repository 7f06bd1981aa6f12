/*
 * Closes the rank page's menu popup when the back key reaches the popup's content view.
 */
package com.cydero.m95xiu.fragment;

import android.view.KeyEvent;
import android.view.View;

class RankKeyListener implements View.OnKeyListener {
    final FamilyRankFragment rankFragment;

    RankKeyListener(FamilyRankFragment rankFragment) {
        this.rankFragment = rankFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean processed = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK; the listener returns true only when it closed a
        // showing popup, so other keys pass through.
        if (keyCode == 4 && this.rankFragment.controlPopup != null && this.rankFragment.controlPopup.isShowing()) {
            this.rankFragment.controlPopup.dismiss();
            processed = true;
        }
        return processed;
    }
}
