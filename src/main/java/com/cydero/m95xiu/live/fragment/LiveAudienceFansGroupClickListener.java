/*
 * Group-click listener for the fans chart. It consumes every tap on a group header.
 */
package com.cydero.m95xiu.live.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class LiveAudienceFansGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final LiveAudienceFragment fragment;
	
	LiveAudienceFansGroupClickListener(LiveAudienceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true marks the click as handled, so the ExpandableListView never collapses or
		// expands a group. The groups that setFansData expands stay open.
		return true;
	}

}
