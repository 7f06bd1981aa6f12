/*
 * When run, reads the current network info through ToastUtil into the static AppConfig.networkInfo
 * field.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.ToastUtil;

class NetworkInfoRunnable implements Runnable {
    final WelcomeActivity activity;

    NetworkInfoRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppConfig.networkInfo = ToastUtil.getNetworkInfo();
    }
}
