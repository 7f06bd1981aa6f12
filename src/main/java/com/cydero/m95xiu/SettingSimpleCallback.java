/*
 * Connects a confirmation callback to the settings screen: the no-argument callback starts cache
 * clearing, and the uid variant does nothing.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.ActionCallback;

class SettingSimpleCallback extends ActionCallback {
    final SettingActivity activity;

    SettingSimpleCallback(SettingActivity context) {
        this.activity = context;
    }

    @Override
    public void onCallback(String uid) {

    }

    @Override
    public void onCallback() {
        activity.clearCache();
    }
}
