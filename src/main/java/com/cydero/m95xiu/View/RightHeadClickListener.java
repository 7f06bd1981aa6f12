package com.cydero.m95xiu.View;

import android.view.View;

import com.cydero.m95xiu.util.RoomNavigator;

/**
 * A tap on the opponent's avatar goes to the opponent's room, once an update has named one.
 */
class RightHeadClickListener implements View.OnClickListener {
    final LivePkView pkView;

    RightHeadClickListener(LivePkView pkView) {
        this.pkView = pkView;
    }

    @Override
    public void onClick(View v) {
        if (pkView.rightPlayer != null) {
            RoomNavigator.skipToRoom(pkView.context, (int) pkView.rightPlayer.getId());
        }
    }
}
