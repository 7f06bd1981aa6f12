/*
 * Payment callback for a VIP purchase started by LiveRoomVipItemClickListener. On success it calls
 * the activity's onResume and shows a success toast. On failure it shows a failure toast. It then
 * hands the gift dialog and the listener's stored index to handleDialogButton.
 */
package com.cydero.m95xiu;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * Reports the VIP purchase result. handleDialogButton always runs, whether the purchase succeeded or
 * failed.
 */
class LiveRoomVipPurchaseCallback implements ActionCallback {
    final LiveRoomVipItemClickListener parent;

    LiveRoomVipPurchaseCallback(LiveRoomVipItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(boolean result, String error, Object object) {
        if (result) {
            // onResume is called here as a plain method, outside the activity lifecycle.
            parent.activity.onResume();
            ToastUtil.showToast(parent.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_liveroomactivity_047));
        } else {
            ToastUtil.showToast(parent.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_liveroomactivity_048));
        }
        // The index is the one given to the item click listener when it was built, not the clicked
        // position.
        parent.activity.handleDialogButton(parent.activity.giftDialog, parent.index);
    }
}
