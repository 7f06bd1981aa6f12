/*
 * Opens FamilyRewardAllMemberActivity for the reward whose id is dvip_7, passing that id in the
 * extras under the key id.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;

import com.cydero.m95xiu.util.ToastUtil;

class FamilyRewardDvipClickListener implements View.OnClickListener {
    final FamilyRewardAssActivity activity;

    FamilyRewardDvipClickListener(FamilyRewardAssActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // If no loaded reward has this id, the activity is started with an empty bundle.
        for (int i = 0; i < activity.beans.size(); i++) {
            if (activity.beans.get(i).id.equals("dvip_7")) {
                b.putString("id", activity.beans.get(i).id);
            }
        }
        ToastUtil.startActivity(activity, FamilyRewardAllMemberActivity.class, b);
    }
}
