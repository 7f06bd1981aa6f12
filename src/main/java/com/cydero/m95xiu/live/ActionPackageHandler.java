/*
 * Handles a pick from the emotion action panel by its action code. Code 1 broadcasts the bean's
 * extra text through the host input panel, code 2 deletes the input's last character, and any
 * other code does nothing.
 */
package com.cydero.m95xiu.live;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.emolive.EmoActionListener;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ActionPackageBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ActionPackageHandler implements EmoActionListener {
    final LiveInputPanel host;

    ActionPackageHandler(LiveInputPanel host) {
        this.host = host;
    }

    @Override
    public void onActionSelected(ActionPackageBean bean) {
        switch (bean.getAction()) {
            case 1:
                // Only VIP type 3 may use this action
                if (AppPrefs.getInstance().getUser().getVipType() == 3) {
                    this.host.sendBroadcastMessage(bean.getExtra().toString());
                } else {
                    // Any other VIP type gets a localized toast instead, and nothing is broadcast.
                    ToastUtil.show(this.host.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput__2));
                }
                break;
            case 2:
                this.host.deleteLastChar();
        }

    }
}
