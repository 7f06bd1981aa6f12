/*
 * Opens the user profile for the ranking row that was tapped.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.RoomNavigator;

class GuardRankItemClickListener implements AdapterView.OnItemClickListener {
	final GuardRankFragment owner;

	GuardRankItemClickListener(final GuardRankFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// The pull-to-refresh list puts a header row at position 0, so position 1 maps to anchors
		// index 0.
		if(owner.anchors != null)
			RoomNavigator.openUserProfile(owner.activity, owner.anchors.get(position-1));
	}
}
