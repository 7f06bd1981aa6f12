/*
 * Logs the id of a finished system download when the broadcast's action is DownloadManager's
 * download-complete action, and does nothing else.
 */
package com.cydero.m95xiu.reciver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 广播监听下载完成的事件
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra yields 0, which is only logged.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            Log.i("bqt", "编号 " + downloadId + " 的任务已经下载完成！");
        }
    }
}
