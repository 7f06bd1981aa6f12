/*
 * Opens the profile of the supporter tapped in the family support list, or shows a notice when the
 * matching slot in items holds null.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

class FamilySupportAnchorItemClickListener implements AdapterView.OnItemClickListener {
    final FamilySupportAnchorActivity activity;

    FamilySupportAnchorItemClickListener(FamilySupportAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of indexes into items, so position 1 opens element 0.
        if (activity.items.get(position - 1) != null) {
            RoomNavigator.openUserProfile(activity, activity.items.get(position - 1));
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_familysupportanchoractivity_4));
        }
    }
}
