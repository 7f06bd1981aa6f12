/*
 * Opens the profile of the followed user whose row was clicked in MyAttendFragment's list.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.RoomNavigator;

class AttendItemClickListener implements AdapterView.OnItemClickListener {
    final MyAttendFragment fragment;

    AttendItemClickListener(final MyAttendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        try {
            // The list position runs one ahead of the index in items. A position with no matching
            // item throws, and the catch below swallows the error.
            BaseUserBean user = fragment.items.get(pos - 1);
            RoomNavigator.openUserProfile(fragment.activity, user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
