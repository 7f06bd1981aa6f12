/*
 * Makes the back key close a FamilyHeadView's popup window when that popup is showing, and reports
 * the key as handled only in that case, so default back handling still gets it otherwise.
 */
package com.cydero.m95xiu.View;

import android.view.KeyEvent;
import android.view.View;

class FamilyKeyListener implements View.OnKeyListener {
    final FamilyHeadView familyHeadView;

    FamilyKeyListener(FamilyHeadView familyheadview) {
        familyHeadView = familyheadview;
    }

    @Override
    public boolean onKey(View v, int i, KeyEvent keyevent) {
        boolean flag = false;
        // Returns false for every other key, for back with no popup, and for back while the popup
        // exists but is hidden.
        if (i == KeyEvent.KEYCODE_BACK && familyHeadView.popupWindow != null) {
            if (familyHeadView.popupWindow.isShowing()) {
                familyHeadView.popupWindow.dismiss();
                flag = true;
            }
        } else {
            flag = false;
        }
        return flag;
    }
}
