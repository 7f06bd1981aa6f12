/*
 * Turns DownloadManager's message codes into UI work on the handler's thread. Code 15 starts
 * DownloadService with the bundle it carries. Code 13 toasts the file name followed by the
 * added-to-list text. Code 12 toasts that the task exists. Every other code, including the 14 that
 * DownloadManager sends on failure, shows the download error toast.
 */
package com.cydero.m95xiu.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.server.DownloadService;

class DownloadHandler extends Handler {

    /**
     * Used only for its context, which backs the toasts and the service start.
     */
    final DownloadManager manager;

    DownloadHandler(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 15) {
            // For code 15, msg.obj must be the Bundle holding the "bean" parcelable, as
            // startDownload builds it.
            Bundle bdl = (Bundle) msg.obj;
            ToastUtil.startService(manager.context, DownloadService.class, bdl);
        } else if (msg.what == 13) {
            String fileName = (String) msg.obj;
            ToastUtil.showToast(manager.context, fileName
                    + manager.context.getString(R.string.add_in_task_list), Toast.LENGTH_SHORT);
        } else if (msg.what == 12) {
            ToastUtil
                    .showToast(manager.context, R.string.prompt_task_exist, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showToast(manager.context, R.string.download_err, Toast.LENGTH_SHORT);
        }
    }
}
