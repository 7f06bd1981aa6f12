/*
 * Confirmation dialog for paying to create a family. On OK it compares the user's coins with
 * FamilyManager.joinCoinCost. If there are too few, it shows a shortage toast and opens the
 * payment flow; otherwise it asks the manager to submit the creation request.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.live.chatmessage.PayUtil;

class FamilyPayDialog extends AppNormalDialog {
    final FamilyManager manager;

    FamilyPayDialog(FamilyManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onOkClick(View v) {

        // Strict less-than, so a balance of exactly 50000 with the default cost is enough.
        if (AppPrefs.getInstance().getUser().getuCoin() < FamilyManager.joinCoinCost) {
            ToastUtil.showToast(manager.context, LanguageUtil.getStringById(manager.context, R.string.family_manage_coin_no_engouh));
            PayUtil.startPay(manager.context, new CoinPurchaseCallback(this));

        } else {
            manager.submitCreateFamily();

        }
        // The base OK handling runs after either branch has started its work.
        super.onOkClick(v);
    }
}
