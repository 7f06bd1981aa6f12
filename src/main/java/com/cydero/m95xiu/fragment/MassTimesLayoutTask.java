/*
 * Runs on massTimesLayout's message queue, reads the row's width in dp and has the fragment lay
 * out the seven day labels with an even gap.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cydero.m95xiu.util.AppUtil;

class MassTimesLayoutTask implements Runnable {
    final FamilyMassRewardFragment fragment;

    MassTimesLayoutTask(FamilyMassRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int massTimesParentWidth = fragment.massTimesLayout.getWidth();
        // Six gaps sit between seven 16dp labels: a 316dp row gives (316-16)/6 = 50, and integer
        // division drops any remainder.
        int avreageDistance = (AppUtil.pxToDp(massTimesParentWidth) - 16) / 6;
        this.fragment.initMassTimesViews(avreageDistance);
        String str = FamilyMassRewardFragment.TAG;
        Log.i(str, "initFamilyMassCurrentTimesView  width " + AppUtil.pxToDp(massTimesParentWidth) + "  avreageDistance " + avreageDistance + "   marginLeft " + (avreageDistance - 16));
    }
}
