/*
 * Opens the profile of the anchor stored as the tag of the clicked cover view, using the adapter's
 * context.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;

import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.RoomNavigator;

class AnchorClickListener implements View.OnClickListener {
    final LivingListViewFragment.LivingAdapter adapter;

    AnchorClickListener(final LivingListViewFragment.LivingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the AnchorBean that bindCell set on this view when the cell was last bound.
        AnchorBean anchor = (AnchorBean) v.getTag();
        RoomNavigator.openUserProfile(adapter.context, anchor);
    }
}
