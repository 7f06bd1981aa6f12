/*
 * Opens the profile of the guard tapped in the fragment's guard list. The adapter position is
 * turned back into an index into the fragment's guards list.
 */
package com.cydero.m95xiu.live.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydero.m95xiu.util.RoomNavigator;

class GuardItemClickListener implements AdapterView.OnItemClickListener {
	
	final LiveAudienceFragment fragment;
	
	GuardItemClickListener(LiveAudienceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Positions count the header views (the title row, plus the empty-state view while it
			// is attached), so the header count is subtracted. With two headers, a tap at position
			// 2 opens guards.get(0). A tap on a header gives a negative index, and the resulting
			// exception is swallowed.
			RoomNavigator.openUserById(this.fragment.activity, this.fragment.guards.get(position - ((ListView) this.fragment.guardList.getRefreshableView()).getHeaderViewsCount()).getUid());
		} catch (Exception e) {
		}
	}

}
