/*
 * Opens the profile of the anchor the user taps in a SuperStarFragment list.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.RoomNavigator;

class SuperStarItemClickListener implements AdapterView.OnItemClickListener {
    final SuperStarFragment fragment;

    SuperStarItemClickListener(SuperStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (fragment.anchors != null) {
            // pos is reduced by one, so a tap at position 1 opens anchors.get(0).
            RoomNavigator.openUserProfile(fragment.activity, (BaseUserBean) fragment.anchors.get(pos - 1));
        }
    }
}
