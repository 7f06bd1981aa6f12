/*
 * Item click handler for the VIP list. The clicked position picks a VIP plan from ConfigManager,
 * and that plan's price and month count go to PayUtil.payForProps. The result comes back through
 * LiveRoomVipPurchaseCallback, which reads this listener's activity and index.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.util.ConfigManager;

class LiveRoomVipItemClickListener implements AdapterView.OnItemClickListener {
    final LiveRoomActivity activity;
    final int index;

    LiveRoomVipItemClickListener(LiveRoomActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view1, final int position, long id) {
        // position indexes getVipList directly, so the list must be in the same order as the
        // dialog's items.
        PayUtil.payForProps(activity, ConfigManager.getInstance().getVipList().get(position).getVipPrice(), ConfigManager.getInstance().getVipList().get(position).getVipMonth(), new LiveRoomVipPurchaseCallback(this));
    }
}
