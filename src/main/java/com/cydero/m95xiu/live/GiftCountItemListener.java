/*
 * Applies an amount picked from the gift-count list. The string at the same position in
 * LiveGiftPanel.giftAmounts is parsed and stored in primaryGiftCount or secondaryGiftCount, chosen
 * by the static isSecondaryMode flag, then shown in numberText. Last, the count popup is closed.
 * The two branches differ only in the target id, count field and toast strings they use.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.widget.AdapterView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class GiftCountItemListener implements AdapterView.OnItemClickListener {
    final GiftPanel panel;

    GiftCountItemListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!LiveGiftPanel.isSecondaryMode) {
            // Gifts in this map are sent at least 50 at a time
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.primaryTargetId)) {
                // A picked amount below 50 is raised to 50 with a toast naming the minimum:
                // picking "10" stores 50, while picking "99" stores 99 unchanged.
                if (Integer.parseInt(LiveGiftPanel.giftAmounts[position]) < 50) {
                    ToastUtil.show(this.panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegggift_7) + 50 + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegggift_8));
                    LiveGiftPanel.primaryGiftCount = 50;
                } else {
                    LiveGiftPanel.primaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[position]);
                }
            } else {
                // Gifts outside that map take the picked amount as it is, with no lower bound.
                LiveGiftPanel.primaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[position]);
            }

            this.panel.numberText.setText("" + LiveGiftPanel.primaryGiftCount);
        } else {
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.secondaryTargetId)) {
                if (Integer.parseInt(LiveGiftPanel.giftAmounts[position]) < 50) {
                    ToastUtil.show(this.panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegggift_9) + 50 + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegggift_10));
                    LiveGiftPanel.secondaryGiftCount = 50;
                } else {
                    LiveGiftPanel.secondaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[position]);
                }
            } else {
                LiveGiftPanel.secondaryGiftCount = Integer.parseInt(LiveGiftPanel.giftAmounts[position]);
            }

            this.panel.numberText.setText("" + LiveGiftPanel.secondaryGiftCount);
        }

        this.panel.numberPopup.dismiss();
        // The panel holds no count popup after this until a new one is assigned.
        this.panel.numberPopup = null;
    }
}
