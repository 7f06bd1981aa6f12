/*
 * Opens the user profile for a tapped fan row, using position minus one as the index into items.
 * Any exception, such as an out-of-range index, is printed and ignored.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.RoomNavigator;

class MyFansItemClickListener implements AdapterView.OnItemClickListener {

    final MyFansActivity activity;

    MyFansItemClickListener(MyFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            RoomNavigator.openUserProfile(activity, activity.items.get(position - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
