/*
 * Back button handler for the family join-request screen; a click finishes the activity.
 */
package com.cydero.m95xiu;

import android.view.View;

class FamilyApplyBackClickListener implements View.OnClickListener {
    final FamilyApplyManageActivity activity;

    FamilyApplyBackClickListener(FamilyApplyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
