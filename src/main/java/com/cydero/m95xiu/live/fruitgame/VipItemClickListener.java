/*
 * An item click listener for the VIP purchase list. The tapped index picks an entry from
 * ConfigManager's VIP list, and that entry's price and month count go to PayUtil.payForProps with
 * a VipPurchaseCallback. The stored position is passed on through that callback.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.VipBena;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.util.ConfigManager;

class VipItemClickListener implements AdapterView.OnItemClickListener {
    final LiveFruitGameActivity activity;
    final int position;

    VipItemClickListener(LiveFruitGameActivity liveFruitGameActivity, int i) {
        activity = liveFruitGameActivity;
        position = i;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index,
                            long id) {
        // The row index is used directly as an index into getVipList(), so the dialog's rows must
        // be in the same order as that list.
        PayUtil.payForProps(activity, ((VipBena) ConfigManager
                .getInstance().getVipList().get(index)).getVipPrice(), ((VipBena) ConfigManager
                .getInstance().getVipList().get(index)).getVipMonth(), new VipPurchaseCallback(this));
    }
}
