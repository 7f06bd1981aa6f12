/*
 * Looks up the device id off the calling thread and stores it in the static AppConfig.deviceId.
 */
package com.cydero.m95xiu.application;

import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.UiUtils;

class DeviceIdTask implements Runnable {
    final LokApp app;

    DeviceIdTask(LokApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        AppConfig.deviceId = UiUtils.getDeviceId(app);
    }
}
