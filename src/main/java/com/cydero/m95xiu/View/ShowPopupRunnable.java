/*
 * Shows the login view's account popup as a drop-down under the more button, with no offset;
 * accountPopup must already exist when this runs.
 */
package com.cydero.m95xiu.View;

class ShowPopupRunnable implements Runnable {
    final MineLoginView loginView;

    ShowPopupRunnable(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {
        loginView.accountPopup.showAsDropDown(loginView.accountMoreButton,0,0);
    }
}
