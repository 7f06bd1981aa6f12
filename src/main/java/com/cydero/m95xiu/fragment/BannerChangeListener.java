/*
 * Removes the banner header from the anchor list when the banner reports a change, and records the
 * dismissal.
 */
package com.cydero.m95xiu.fragment;

import com.cj.xinhai.show.pay.listener.OnBannerChangeListener;

class BannerChangeListener implements OnBannerChangeListener {
    final LivingListViewFragment fragment;

    BannerChangeListener(final LivingListViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannarChangeListener() {
        fragment.listView.getRefreshableView().removeHeaderView(fragment.banner);

        // The flag is static, so afterwards no LivingListViewFragment instance creates or updates
        // a banner.
        LivingListViewFragment.bannerDismissed = true;
        fragment.banner = null;
    }
}
