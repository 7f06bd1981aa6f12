/*
 * When the account popup is dismissed, sets the login view's more button back to the mine_top
 * drawable.
 */
package com.cydero.m95xiu.View;

import android.widget.PopupWindow;

import com.dongby.android.mmshow.inter.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
        final MineLoginView loginView;

        PopupDismissListener(MineLoginView loginView) {
            this.loginView = loginView;
        }

        @Override
        public void onDismiss() {
            loginView.accountMoreButton.setImageResource(R.drawable.mine_top);
        }
    }
