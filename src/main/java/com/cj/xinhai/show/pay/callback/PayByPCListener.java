package com.cj.xinhai.show.pay.callback;

import android.content.Context;

/**
 * PC充值页面打开时由应用填写说明和帐号。
 */
public interface PayByPCListener {
    void updatePcPayTips(Context context);
}
