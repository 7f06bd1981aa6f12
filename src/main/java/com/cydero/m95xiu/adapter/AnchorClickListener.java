/*
 * Opens the profile of the anchor stored as the clicked view's tag, using the owning adapter's
 * context; AnchorListAdapter sets that tag before attaching this listener.
 */
package com.cydero.m95xiu.adapter;

import android.view.View;

import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.RoomNavigator;

class AnchorClickListener implements View.OnClickListener {
    final AnchorListAdapter outer;

    AnchorClickListener(AnchorListAdapter adapter) {
        outer = adapter;
    }

    @Override
	public void onClick(View v) {
        AnchorBean anchor = (AnchorBean)v.getTag();
        RoomNavigator.openUserProfile(outer.context, anchor);
    }

}
