/*
 * Opens a user's page when a fan row is tapped, passing the adapter's context and the bound
 * profile's getLevel() value to RoomNavigator.openUserById.
 */
package com.cydero.m95xiu.live.adapter;

import android.view.View;

import com.cydero.m95xiu.live.roombean.ProfileBean;
import com.cydero.m95xiu.util.RoomNavigator;

class FansItemClickListener implements View.OnClickListener {
    private final FansExpandableListAdapter adapter;
    private final ProfileBean fansItem;

    FansItemClickListener(FansExpandableListAdapter fansExpandableListAdapter, ProfileBean fansItem) {
        this.adapter = fansExpandableListAdapter;
        this.fansItem = fansItem;
    }

    @Override
    public void onClick(View v) {
        RoomNavigator.openUserById(adapter.context, fansItem.getLevel());
    }
}
