/*
 * Receives DownloadBean messages for a DownloadService and refreshes that download's notification.
 * Two end states trigger follow-up work: status 8 opens the file, and status 7 deletes the file at
 * bean.path if present. Both then call service.handleCommand and broadcast the bean. Notification
 * building runs asynchronously in DownloadIconListener, which writes the notification and icon
 * fields kept here and reads the manager.
 */
package com.cydero.m95xiu.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.db.bean.DownloadBean;
import com.cydero.m95xiu.util.DownloadBroadcaster;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 下载的handler
 *
 */
class DownloadHandler extends Handler {
    final DownloadService service;
    /**
     * Written by DownloadIconListener and reused across messages, so each load overwrites the
     * previous value.
     */
    Notification notification;
    NotificationManager notificationManager;
    Bitmap icon;

    DownloadHandler(DownloadService downloadService) {
        this.service = downloadService;
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj must be a DownloadBean; any other payload fails on this cast.
        DownloadBean downloadBean = (DownloadBean) message.obj;
        // Only requests the notification; the image load is asynchronous, so the notification may
        // appear after the follow-up below has run.
        showNotification(downloadBean);
        if (downloadBean.status == 8) {
            this.service.openFile(downloadBean);
            this.service.handleCommand(downloadBean);
            DownloadBroadcaster.sendDownloadBroadcast(this.service, downloadBean);
        } else if (downloadBean.status == 7) {
            File file = new File(downloadBean.path);
            if (file.exists()) {
                file.delete();
            }
            this.service.handleCommand(downloadBean);
            DownloadBroadcaster.sendDownloadBroadcast(this.service, downloadBean);
        }
    }

    private void showNotification(DownloadBean bean) {
        // Assigned before loadImage because DownloadIconListener reads handler.notificationManager
        // when it posts.
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (bean.status == 6) {
            // Status 6 cancels the notification under bean.id and starts no image load.
            notificationManager.cancel(bean.id);
        } else {
            ImageLoader.getInstance().loadImage(bean.iconUrl, new DownloadIconListener(this,bean));
        }
    }
}
