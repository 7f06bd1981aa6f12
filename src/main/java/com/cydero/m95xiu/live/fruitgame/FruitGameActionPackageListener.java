/*
 * Routes actions picked in the emoticon action panel to the fruit-game input panel. Action 2
 * deletes the last inserted expression and action 1 inserts one. Every other action code is
 * ignored, and inserting depends on the stored user's VIP type read from AppPrefs.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.emolive.EmoActionListener;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ActionPackageBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class FruitGameActionPackageListener implements EmoActionListener {
    final FruitGameInputPanel inputPanel;

    FruitGameActionPackageListener(FruitGameInputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    @Override
    public void onActionSelected(ActionPackageBean actionPackageBean) {
        switch (actionPackageBean.getAction()) {
            case 2:
                inputPanel.deleteLastExpression();
                break;
            case 1:
                // A VIP type of 3 or higher inserts the expression's extra value, as text via
                // toString. A lower type, such as 2, inserts nothing and shows a localized toast
                // instead.
                int level = AppPrefs.getInstance().getUser().getVipType();
                if (level >= 3) {
                    inputPanel.insertExpression(actionPackageBean.getExtra().toString());
                } else {
                    ToastUtil.showToast(inputPanel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput__2));
                }
                break;
            default:
                break;
        }
    }
}
