/*
 * Confirmation dialog opened from the tool box's group entry. OK runs the base handling first,
 * then checks the user's coin balance. Below 1000 it shows a toast and opens recharge on the host;
 * otherwise it calls sendGangMass on the host's chat socket. The context must be a
 * LiveRoomActivity for either branch.
 */
package com.cydero.m95xiu.live.fragment;

import android.content.Context;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class MenuConfirmDialog extends AppNormalDialog {

    private final Context context;
    final LiveBoxFragment.MenuItemClickListener listener;

    MenuConfirmDialog(LiveBoxFragment.MenuItemClickListener listener, Context context) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        // For example, 999 coins leads to recharge, while 1000 or more sends.
        if (AppPrefs.getInstance().getUser().getuCoin() < 1000) {
            ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment__2));
            ((LiveRoomActivity) context).openRecharge();
        } else {
            ((LiveRoomActivity) context).getChatSocket().sendGangMass();
        }
    }
}
