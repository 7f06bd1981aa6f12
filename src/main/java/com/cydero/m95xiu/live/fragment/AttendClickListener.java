/*
 * Forwards clicks on the follow button to the fragment's onAttendClick, which decides what the
 * click does.
 */
package com.cydero.m95xiu.live.fragment;

import android.view.View;

class AttendClickListener implements android.view.View.OnClickListener {
   
	private final LiveMessageTabsFragment fragment;
	AttendClickListener(LiveMessageTabsFragment fragment){
		
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.onAttendClick();
	}
}
