/*
 * Applies a quantity picked in the gift panel's number popup to the static counts on
 * LiveGiftPanel, shows it and closes the popup. The static isSecondaryMode flag decides whether
 * the primary or secondary target and count are updated. Gifts whose id is a key of GiftManager's
 * red-packet map are held to a minimum of 50.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.widget.AdapterView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.LiveGiftPanel;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 礼物数量
 */
class FruitGameNumberClickListener implements AdapterView.OnItemClickListener {
    final GiftPanel panel;

    FruitGameNumberClickListener(GiftPanel giftPanel) {
        panel = giftPanel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)//点击事件
    {
        if (!LiveGiftPanel.isSecondaryMode) {
            // Example: picking "10" for a red-packet gift shows a toast and stores 50, while
            // picking "99" stores 99. Any other gift stores the picked amount as is.
            // Integer.parseInt throws NumberFormatException if the amount text is not a number.
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.primaryTargetId)) {
                if (Integer.parseInt(LiveGiftPanel.giftAmounts[i]) < 50) {
                    ToastUtil.showToast(panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_7) + "50"
                            + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_8));
                    LiveGiftPanel.primaryGiftCount = 50;
                } else {
                    LiveGiftPanel.primaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[i]);
                }
            } else {
                LiveGiftPanel.primaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[i]);
            }
            panel.numberText.setText("" + LiveGiftPanel.primaryGiftCount);
        } else {

            // Mirrors the primary branch for the secondary target, with its own toast strings.
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.secondaryTargetId)) {
                if (Integer.parseInt(LiveGiftPanel.giftAmounts[i]) < 50) {
                    ToastUtil.showToast(panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_9) + "50"
                            + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_10));
                    LiveGiftPanel.secondaryGiftCount = 50;
                } else {
                    LiveGiftPanel.secondaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[i]);
                }
            } else {
                LiveGiftPanel.secondaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[i]);
            }
            panel.numberText.setText("" + LiveGiftPanel.secondaryGiftCount);

        }
        // The reference is cleared after dismissing, so the panel has to create a new popup before
        // the next pick.
        panel.numberPopup.dismiss();
        panel.numberPopup = null;
    }
}
