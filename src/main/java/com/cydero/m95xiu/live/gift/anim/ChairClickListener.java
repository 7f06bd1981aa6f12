/*
 * Handles a tap on a shown seat. When the seat's user id equals the logged-in user's uId, a
 * localized toast is shown; otherwise the manager opens the seat dialog for that bean. The seat's
 * user and the stored user must both be non-null for the comparison to run.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.roombean.SeatBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ChairClickListener implements View.OnClickListener {
    final Activity activity;
    final ChairAnimManager manager;
    final SeatBean seatBean;

    ChairClickListener(ChairAnimManager manager, SeatBean seatBean, Activity activity) {
        this.manager = manager;
        this.seatBean = seatBean;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.seatBean.getUser().getUserId() == AppPrefs.getInstance().getUser().getuId()) {
            ToastUtil.showToast(this.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager_1));
        } else {
            this.manager.showChairDialog(this.activity, this.seatBean);
        }
    }
}
