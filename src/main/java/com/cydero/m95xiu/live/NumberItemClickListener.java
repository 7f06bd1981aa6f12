/*
 * Handles a pick in the quantity popup. The clicked position indexes LiveGiftPanel.giftAmounts,
 * and the parsed amount goes to the static count of the slot that isSecondaryMode selects. The
 * quantity label is then updated. For a red-packet gift, amounts under 50 show a toast and are
 * raised to 50. Finally the popup is dismissed and its reference cleared.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.widget.AdapterView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class NumberItemClickListener implements AdapterView.OnItemClickListener {
    NumberItemClickListener(LiveGiftPanel liveGiftPanel) {
        this.panel = liveGiftPanel;
    }

    private final LiveGiftPanel panel;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2,
            long arg3) {
        if (!LiveGiftPanel.isSecondaryMode) {
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.primaryTargetId)) {
                // For a red-packet gift, picking "10" stores 50, while "520" is stored as it is.
                if (Integer.parseInt(LiveGiftPanel.giftAmounts[arg2]) < 50) {
                    ToastUtil.show(panel.activity,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_7) + 50 + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_8));
                    LiveGiftPanel.primaryGiftCount = 50;
                } else {
                    LiveGiftPanel.primaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[arg2]);
                }
            } else {
                LiveGiftPanel.primaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[arg2]);
            }
            panel.numberText.setText(""+LiveGiftPanel.primaryGiftCount);
        } else {
            // Same clamping for the secondary slot, with its own toast strings.
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.secondaryTargetId)) {
                if (Integer.parseInt(LiveGiftPanel.giftAmounts[arg2]) < 50) {
                    ToastUtil.show(panel.activity,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_9) + 50 + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_10));
                    LiveGiftPanel.secondaryGiftCount = 50;
                } else {
                    LiveGiftPanel.secondaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[arg2]);
                }
            } else {
                LiveGiftPanel.secondaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[arg2]);
            }
            panel.numberText.setText(""+LiveGiftPanel.secondaryGiftCount);
        }
        // Dismissing fires NumberPopupDismissListener, which rotates the spinner back. Clearing
        // the field lets the next tap in onClick open a new popup.
        panel.numberPopup.dismiss();
        panel.numberPopup = null;
    }
}
