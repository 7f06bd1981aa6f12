/*
 * Handles a tap on a gift cell. It records the adapter's gift type as the selected page and stores
 * the tapped gift id in LiveGiftPanel's static fields, as the backpack selection or the regular
 * selection. It sets the page title type from the first GiftManager set that contains that id. It
 * then rebinds the grid, so the highlight moves to the tapped cell, and calls the shared reset
 * callback.
 */
package com.cydero.m95xiu.live.adapter;

import android.view.View;

import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.LiveGiftPanel;
import com.cydero.m95xiu.live.gift.GiftManager;

class GiftClickListener implements View.OnClickListener {
    /**
     * It reads the adapter's package-private giftType and selectionState, which requires this
     * class to sit in the same package.
     */
    final GiftAdapter adapter;

    GiftClickListener(GiftAdapter giftAdapter) {
        this.adapter = giftAdapter;
    }

    @Override
    public void onClick(View v) {
        // selectedGiftNumber is written first, so during the rebind below only cells on this page
        // can match the new selection.
        LiveGiftPanel.selectedGiftNumber = adapter.giftType;
        // 10001: backpack gift page
        if (adapter.giftType == 10001) {
            // The backpack page keeps its choice in secondaryTargetId, so a backpack pick does not
            // overwrite primaryTargetId; the mode flag tells GiftAdapter which of the two to
            // compare.
            LiveGiftPanel.isSecondaryMode = true;
            // The tapped view's tag must be a GiftBean, which GiftAdapter sets on every bind; any
            // other tag would fail this cast.
            LiveGiftPanel.secondaryTargetId = ((GiftBean) v.getTag()).getGiftId();

            if (GiftManager.getInstance().getLuckGiftIds()
                    .containsKey(LiveGiftPanel.secondaryTargetId)) {
                adapter.selectionState.setTitleByType(1);
            } else if (GiftManager.getInstance().getAllPlayGiftIds()
                    .containsKey(LiveGiftPanel.secondaryTargetId)) {
                adapter.selectionState.setTitleByType(3);
            } else if (GiftManager.getInstance().getFreeGiftIds()
                    .containsKey(LiveGiftPanel.secondaryTargetId)) {
                adapter.selectionState.setTitleByType(5);
            } else if (GiftManager.getInstance().getChargeGiftIds()
                    .containsKey(LiveGiftPanel.secondaryTargetId)) {
                adapter.selectionState.setTitleByType(6);
            } else if (GiftManager.getInstance().getRedpacketGiftIds()
                    .containsKey(LiveGiftPanel.secondaryTargetId)) {
                adapter.selectionState.setTitleByType(2);
            } else if (GiftManager.getInstance().getQsGiftIds()
                    .contains(LiveGiftPanel.secondaryTargetId)) {
                adapter.selectionState.setTitleByType(7);
            } else if (GiftManager.getInstance().getBmGiftIds()
                    .contains(LiveGiftPanel.secondaryTargetId)) {
                adapter.selectionState.setTitleByType(8);
            } else {
                adapter.selectionState.setTitleByType(0);
            }

        } else {
            LiveGiftPanel.isSecondaryMode = false;
            LiveGiftPanel.primaryTargetId = ((GiftBean) v.getTag()).getGiftId();

            if (GiftManager.getInstance().getLuckGiftIds()
                    .containsKey(LiveGiftPanel.primaryTargetId)) {
                adapter.selectionState.setTitleByType(1);
            } else if (GiftManager.getInstance().getAllPlayGiftIds()
                    .containsKey(LiveGiftPanel.primaryTargetId)) {
                adapter.selectionState.setTitleByType(3);
            } else if (GiftManager.getInstance().getFreeGiftIds()
                    .containsKey(LiveGiftPanel.primaryTargetId)) {
                adapter.selectionState.setTitleByType(5);
            } else if (GiftManager.getInstance().getChargeGiftIds()
                    .containsKey(LiveGiftPanel.primaryTargetId)) {
                adapter.selectionState.setTitleByType(6);
            } else if (GiftManager.getInstance().getRedpacketGiftIds()
                    .containsKey(LiveGiftPanel.primaryTargetId)) {
                adapter.selectionState.setTitleByType(2);
            } else if (GiftManager.getInstance().getQsGiftIds()
                    .contains(LiveGiftPanel.primaryTargetId)) {
                adapter.selectionState.setTitleByType(7);
            } else if (GiftManager.getInstance().getBmGiftIds()
                    .contains(LiveGiftPanel.primaryTargetId)) {
                adapter.selectionState.setTitleByType(8);
            } else {
                adapter.selectionState.setTitleByType(0);
            }
        }
        // Rebinding the visible cells clears the old highlight and draws the new one, and getView
        // applies the same title type again.
        adapter.notifyDataSetChanged();

        // The callback is static and may never have been set, so it is checked for null before
        // use.
        if (GiftAdapter.callback != null) {
            GiftAdapter.callback.resetGiftCount();
        }
    }
}
