/*
 * Starts a VIP purchase for the tapped row. The row index picks a VipBena from ConfigManager's VIP
 * list, and its price and month count are passed to PayUtil.payForProps along with a
 * VipPurchaseCallback.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.VipBena;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.util.ConfigManager;

class VipItemClickListener implements AdapterView.OnItemClickListener {
    final LiveGGActivity activity;
    final int position;

    VipItemClickListener(LiveGGActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // The parameter i indexes the config list directly, while the position field is a separate
        // value set at construction that is passed on through the callback.
        PayUtil.payForProps(
                activity,
                ((VipBena) ConfigManager.getInstance().getVipList().get(i)).getVipPrice(),
                ((VipBena) ConfigManager.getInstance().getVipList().get(i)).getVipMonth(),
                new VipPurchaseCallback(this)
        );
    }
}
