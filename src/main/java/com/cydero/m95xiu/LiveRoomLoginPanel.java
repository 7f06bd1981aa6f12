/*
 * Login panel shown in the live room whose two login buttons hand off to LoginActivity. Each
 * passes the current anchor's JSON under anchor_msg and then leaves the room through
 * exitToWelcome. Each handler calls the base panel first.
 */
package com.cydero.m95xiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydero.m95xiu.View.LoginPanel;
import com.cydero.m95xiu.login.LoginActivity;

class LiveRoomLoginPanel extends LoginPanel {

    final LiveRoomActivity activity;

    LiveRoomLoginPanel(LiveRoomActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    @Override
    public void onQqLoginClick(View v) {
        super.onQqLoginClick(v);
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle bundle = new Bundle();
        // Only the QQ path adds quickly_third_login with value 8; the account path below sends
        // only anchor_msg.
        bundle.putInt("quickly_third_login", 8);
        bundle.putString("anchor_msg", activity.anchor.json_Obj);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // startActivity runs first, while the room activity can still serve as the launching
        // context.
        activity.exitToWelcome();
    }

    @Override
    public void onAccountLoginClick(View v) {
        super.onAccountLoginClick(v);
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("anchor_msg", activity.anchor.json_Obj);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.exitToWelcome();
    }
}
