/*
 * Main-thread handler for MainActivity that reacts to message 0, which carries version info for an
 * update. On Wi-Fi it shows an auto-update toast and downloads at once; otherwise it asks the user
 * through an update dialog.
 */
package com.cydero.m95xiu;

import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.ToastUtil;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String versionInfo = (String) msg.obj;
                // A null payload is ignored, and other what values fall through the switch
                // untouched.
                if (versionInfo != null) {
                    if (ToastUtil.isWifi(activity)) {
                        ToastUtil.showToast(activity, R.string.auto_update, 0);
                        activity.downloadUpdate(versionInfo);
                    } else {
                        activity.showUpdateDialog(versionInfo);
                    }
                }
                break;
        }
    }
}
