/*
 * Consumes every group click by returning true, so ExpandableListView does not collapse or expand
 * the group, leaving groups as updateFansChart expanded them.
 */
package com.cydero.m95xiu.live.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class FansGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final GGLiveAudienceFragment fragment;

    FansGroupClickListener(GGLiveAudienceFragment ggLiveAudienceFragment) {
        fragment = ggLiveAudienceFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
