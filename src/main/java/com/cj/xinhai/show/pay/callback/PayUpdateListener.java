package com.cj.xinhai.show.pay.callback;

import com.cj.xinhai.show.pay.params.PayParams;

/**
 * 用户资料（充值帐号）更新后的通知。
 */
public interface PayUpdateListener {
    void onUpdateListener(boolean isSuccess, String message, PayParams params);
}
