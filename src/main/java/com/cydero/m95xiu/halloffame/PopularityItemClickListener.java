/*
 * Opens the user profile of the anchor tapped in the popularity list, reading the row from the
 * fragment's shared anchors list.
 */
package com.cydero.m95xiu.halloffame;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.RoomNavigator;

class PopularityItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final PopularityChartFragment fragment;

    PopularityItemClickListener(PopularityChartFragment chartss_populartyFragment) {
        fragment = chartss_populartyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the pull-to-refresh header row, so a tap on the first anchor arrives as
        // position 1 and maps to index 0.
        if (fragment.anchors != null)
            RoomNavigator.openUserProfile(fragment.activity, (BaseUserBean) fragment.anchors.get(position - 1));
    }
}
