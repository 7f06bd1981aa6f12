package com.cj.xinhai.show.pay.callback;

/**
 * 广告条被用户关闭时的通知。
 */
public interface BannerChangeListener {
    void onBannarChangeListener();
}
