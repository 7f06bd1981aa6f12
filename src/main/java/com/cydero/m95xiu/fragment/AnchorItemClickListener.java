/*
 * Opens the profile of the tapped row in MyGuardFragment's list. The row is looked up in the
 * fragment's shared items list and handed to RoomNavigator together with the fragment's activity.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.RoomNavigator;

class AnchorItemClickListener implements AdapterView.OnItemClickListener {

	final MyGuardFragment owner;
	
	AnchorItemClickListener(MyGuardFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The list's positions count one leading row ahead of the items, so subtracting one
			// gives the index into items. Position 0 gives -1, and that exception is caught and
			// printed like any other.
			BaseUserBean anchor = owner.items.get(position - 1);
			RoomNavigator.openUserProfile(owner.activity, anchor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
