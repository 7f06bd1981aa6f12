/*
 * Opens the profile of the tapped row in MyManageFragment's list. The row is looked up in the
 * fragment's shared items list and passed to RoomNavigator with the activity.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.RoomNavigator;

class ManageItemClickListener implements AdapterView.OnItemClickListener {

	final MyManageFragment owner;
	
	ManageItemClickListener(MyManageFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Subtracting one maps the list position onto items. Position 0 yields -1, and the
			// resulting exception is caught and printed.
			BaseUserBean anchor = owner.items.get(position - 1);
			RoomNavigator.openUserProfile(owner.activity, anchor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
