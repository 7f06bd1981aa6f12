/*
 * After a successful result, copies the stored user's coin balance into the head view's wealth
 * text. Concatenating with an empty string turns the number into text for setText.
 */
package com.cydero.m95xiu.View;

import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.util.AppPrefs;

class HeadViewCoinListener implements ResultCallback {
    final MineHeadView headView;

    HeadViewCoinListener(MineHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            headView.tv_wealth.setText(""+AppPrefs.getInstance().getUser().getuCoin());
        }
    }
}
