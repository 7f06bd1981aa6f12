/*
 * Dismisses the shared loading dialog only while the login view's wechatPending flag is still set.
 * LoginHandler clears that flag on every third-party outcome, so a late run does nothing.
 */
package com.cydero.m95xiu.View;

import com.cydero.m95xiu.util.DialogUtil;

class DismissLoadingRunnable implements Runnable {
    final MineLoginView loginView;

    DismissLoadingRunnable(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {
        if (loginView.wechatPending) {
            DialogUtil.dismissLoadingDialog();
        }
    }
}
