package com.cydero.m95xiu;

import com.cydero.android.gamemarket.WechatShare;
import com.cydero.m95xiu.util.ToastUtil;
import com.dongby.android.mmshow.inter.R;

/**
 * Shows the answer of a room share: 0 shared, 1 cancelled, 2 failed. ShareSDK may answer off the
 * main thread, so the toast is shown on the room's UI thread.
 */
class LiveRoomShareListener implements WechatShare.OnShareStateListener {
    final LiveRoomActivity activity;

    LiveRoomShareListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isSuccess(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity, type == 0 ? R.string.live_share_success
                        : type == 1 ? R.string.live_share_cancel : R.string.live_share_fail);
            }
        });
    }
}
