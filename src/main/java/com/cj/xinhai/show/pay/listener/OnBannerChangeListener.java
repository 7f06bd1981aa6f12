package com.cj.xinhai.show.pay.listener;

import com.cj.xinhai.show.pay.callback.BannerChangeListener;

/**
 * 应用一侧使用的广告条关闭通知，与BannerChangeListener相同。
 */
public interface OnBannerChangeListener extends BannerChangeListener {
}
