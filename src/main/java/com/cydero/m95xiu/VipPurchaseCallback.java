/*
 * Reports the result of a VIP payment. On success it calls the activity's onResume and shows a
 * success toast, and on failure it shows a failure string. In both cases it then runs
 * handleDialogAction with the prompt dialog and the position held by the VipItemClickListener.
 */
package com.cydero.m95xiu;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class VipPurchaseCallback implements ActionCallback {
    final VipItemClickListener parent;

    VipPurchaseCallback(VipItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(boolean success, String desc, Object obj) {
        if (success) {
            // onResume is called directly so the activity runs its resume steps again once the
            // purchase succeeds.
            parent.activity.onResume();
            ToastUtil.show(parent.activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_liveggactivity_015));
        } else {
            ToastUtil.show(parent.activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_liveggactivity_016));
        }
        parent.activity.handleDialogAction(parent.activity.promptDialog, parent.position);
    }
}
