/*
 * Receives the message posted when cache clearing ends, closes the loading dialog and shows a
 * short completion toast; the message contents are not read.
 */
package com.cydero.m95xiu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class SettingCleanHandler extends Handler {
    final SettingActivity activity;

    SettingCleanHandler(SettingActivity context) {
        this.activity = context;
    }

    /**
     * This runs on the looper thread the handler was created on, which is where the dialog and
     * toast calls take place.
     */
    @Override
    public void handleMessage(Message msg) {
        DialogUtil.dismissLoadingDialog();
        ToastUtil.showToast(activity,
                LanguageUtil.getStringById(activity, R.string.setting_clean_finish), Toast.LENGTH_SHORT);
    }
}
