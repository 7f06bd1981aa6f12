/*
 * Opens FamilyRewardAllMemberActivity for a wealth-experience reward, passing its id in the extras
 * under the key id.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;

import com.cydero.m95xiu.util.ToastUtil;

class FamilyRewardWealthClickListener implements View.OnClickListener {
    final FamilyRewardAssActivity activity;

    FamilyRewardWealthClickListener(FamilyRewardAssActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        for (int i = 0; i < activity.beans.size(); i++) {
            // Either id matches, and each match overwrites the key. When both are present, the one
            // later in beans is sent; for example, with wealexp_5000 before wealexp_10000,
            // wealexp_10000 is sent.
            if (activity.beans.get(i).id.equals("wealexp_10000") || activity.beans.get(i).id.equals("wealexp_5000")) {
                b.putString("id", activity.beans.get(i).id);
            }
        }
        ToastUtil.startActivity(activity, FamilyRewardAllMemberActivity.class, b);
    }
}
