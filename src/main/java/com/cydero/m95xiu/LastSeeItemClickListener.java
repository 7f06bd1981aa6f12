/*
 * Opens the profile of the user tapped in the recently seen list.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.RoomNavigator;

/**
 * List item click handler for last seen.
 */
class LastSeeItemClickListener implements AdapterView.OnItemClickListener {
    final LastSeeActivity activity;

    LastSeeItemClickListener(LastSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Adapter positions run one ahead of indexes into items. An index outside items is
            // caught below, and the tap is ignored after the stack trace is printed.
            BaseUserBean user = activity.items.get(position - 1);
            RoomNavigator.openUserProfile(activity, user);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
