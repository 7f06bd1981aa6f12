/*
 * Copies the laid-out width of a NewBadgeView's badge container into its badgeCount field and logs
 * it after a localized prefix. getWidth reads 0 until the container has been laid out.
 */
package com.cydero.m95xiu.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class BadgeWidthRunnable implements Runnable {
    final NewBadgeView badgeView;

    BadgeWidthRunnable(NewBadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void run() {
        badgeView.badgeCount = badgeView.badgeContainer.getWidth();
        LogUtil.info("badge_view", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.m95xiu_view_newbadgeview__1) + badgeView.badgeCount);
    }
}
