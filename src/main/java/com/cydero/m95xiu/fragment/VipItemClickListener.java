/*
 * Starts payment for the VIP plan tapped in the purchase list, using that plan's price and month
 * count, and hands the result to VipPayCallback. The tapped position is used as an index into the
 * same ConfigManager VIP list that built the dialog.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.util.ConfigManager;

class VipItemClickListener implements AdapterView.OnItemClickListener {
    final LiveMainFragment fragment;
    VipItemClickListener(LiveMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayUtil.payForGold(fragment.activity, ConfigManager.getInstance().getVipList().get(position).getVipPrice(),
                ConfigManager.getInstance().getVipList().get(position).getVipMonth(),new VipPayCallback(this));
    }
}
