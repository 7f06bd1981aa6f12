package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.RoomNavigator;

/**
 * Opens the profile of the tapped applicant.
 */
class FamilyApplyItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyApplyManageActivity activity;

    FamilyApplyItemClickListener(FamilyApplyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            // The position is shifted by the header count to index items; taps on headers give
            // a bad index and are dropped by the catch.
            RoomNavigator.openUserById(this.activity, this.activity.items.get(position - this.activity.listView.getRefreshableView().getHeaderViewsCount()).anchorId);
        } catch (Exception e) {
        }
    }
}
