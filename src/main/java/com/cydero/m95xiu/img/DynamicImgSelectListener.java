/*
 * Passes each selection from an AdapterView to the owning BrowserDynamicImgActivity so it shows
 * that position; clearing the selection does nothing.
 */
package com.cydero.m95xiu.img;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.LogUtil;

class DynamicImgSelectListener implements AdapterView.OnItemSelectedListener {

	final BrowserDynamicImgActivity activity;
	DynamicImgSelectListener(BrowserDynamicImgActivity browserdynamicimgactivity) {
		//  绑定到 Activity
		activity = browserdynamicimgactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {
		LogUtil.debug("ffff", "position-->"+position);
		activity.showPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
