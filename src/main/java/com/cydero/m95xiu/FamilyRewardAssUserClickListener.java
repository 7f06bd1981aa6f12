/*
 * Opens the profile of the tapped user in the activity's svipUsers list through RoomNavigator.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.RoomNavigator;

class FamilyRewardAssUserClickListener implements AdapterView.OnItemClickListener {
    final FamilyRewardAssActivity activity;

    FamilyRewardAssUserClickListener(FamilyRewardAssActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes svipUsers directly, with no header offset.
        RoomNavigator.openUserById(activity, activity.svipUsers.get(position).uid);
    }

}
