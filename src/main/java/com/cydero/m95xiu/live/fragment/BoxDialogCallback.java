/*
 * Callback passed to the nickname check from the box menu; on success it calls sendCoinsToWeb on
 * the hosting LiveGGActivity, and on failure or with no activity it does nothing.
 */
package com.cydero.m95xiu.live.fragment;

import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.callback.ActionCallback;

class BoxDialogCallback implements ActionCallback {
    final GGLiveBoxFragment.BoxItemClickListener listener;

    BoxDialogCallback(GGLiveBoxFragment.BoxItemClickListener boxItemClickListener) {
        listener = boxItemClickListener;
    }

    @Override
    public void onAction(boolean isSuccess, String message, Object data) {
        if (isSuccess) {
            LiveGGActivity liveGGActivity = (LiveGGActivity)listener.getFragment().activity;
            if (liveGGActivity != null) {
                liveGGActivity.sendCoinsToWeb();
            }
        }
    }
}
