/*
 * Routes picks from the emoticon action panel to the live input controller. Action code 1 sends
 * the bean's extra as a fly message, code 2 deletes the last typed character, and any other code
 * is ignored.
 */
package com.cydero.m95xiu.live;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.emolive.EmoActionListener;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ActionPackageBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ActionPackageListener implements EmoActionListener {

    final LiveInputController owner;

    ActionPackageListener(LiveInputController owner) {
        this.owner = owner;
    }

    @Override
    public void onActionSelected(ActionPackageBean action) {
        switch (action.getAction()) {
            case 1: {
                // Only users whose VIP type is 3 may send. Everyone else gets a localized toast
                // instead, and nothing is sent.
                if (AppPrefs.getInstance().getUser().getVipType() == 3) {
                    owner.sendFlyMessage(action
                            .getExtra().toString());
                } else {
                    ToastUtil.showToast(owner.activity,
                            LanguageUtil.getStringById(LokApp
                            .getInstance().getApplicationContext(),
                            R.string.m95xiu_live_liveinput__2));
                }
                break;
            }
            case 2: {
                owner.deleteLastChar();
                break;
            }
            default:
                break;
        }
    }
}
