/*
 * Handles the result of a VIP purchase started by VipItemClickListener. On success it calls the
 * activity's onResume directly and shows a success toast; on failure it shows a failure toast.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class VipPurchaseCallback implements ActionCallback {
    final VipItemClickListener parent;

    VipPurchaseCallback(VipItemClickListener listener) {
        parent = listener;
    }

    @Override
    public void onAction(boolean success, String message, Object obj) {
        if (success) {
            parent.activity.onResume();
            ToastUtil.showToast(parent.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), (R.string.live_fruitgame_livefruitgameactivity__28)));
        } else {
            ToastUtil.showToast(parent.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), (R.string.live_fruitgame_livefruitgameactivity__29)));
        }
        // In both cases control returns through handleDialogAction, using the activity's current
        // listDialog and the position stored by the listener.
        parent.activity.handleDialogAction(parent.activity.listDialog, parent.position);
    }
}
