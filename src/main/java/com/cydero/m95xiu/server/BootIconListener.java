/*
 * Builds and posts the boot notification for the first anchor in the list once its avatar image
 * load ends, whether that load completes or fails. Both outcomes set a large icon, using the
 * loaded bitmap or falling back to the app icon. The title suffix depends on whether
 * service.bootBean has non-empty attention ids. Each outcome then attaches the service's live-room
 * PendingIntent and posts under the fixed id 1025. The builder, list and NotificationManager come
 * from the caller and are used as given. The started and cancelled callbacks do nothing, so a
 * cancelled load posts no notification.
 */
package com.cydero.m95xiu.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Boot Service 的图像回调监听器
 *
 */
class BootIconListener implements ImageLoadingListener{
    final BootService service;
    final NotificationCompat.Builder builder;
    /**
     * Raw list whose elements are cast to AnchorBean; only index 0 is ever read.
     */
    final List anchors;
    final NotificationManager notificationManager;

    BootIconListener(BootService bootService, NotificationCompat.Builder builder, List list, NotificationManager notificationManager) {
        this.service = bootService;
        this.builder = builder;
        this.anchors = list;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        PendingIntent activity;
        Notification notification;
        // The failure path always uses the bundled app icon as the large icon.
        Bitmap icon = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_app);
        builder.setLargeIcon(icon);
        // A null or empty attention-id string selects resource __2, otherwise _1. These are
        // different strings from the ones the completion path uses.
        if (service.bootBean.getAttnOthersIds() == null || service.bootBean.getAttnOthersIds().equals("")) {
            builder.setContentTitle(((AnchorBean) anchors.get(0)).anr_nick_name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_bootservice__2));
        } else {
            builder.setContentTitle(((AnchorBean) anchors.get(0)).anr_nick_name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_bootservice_1));
        }
        activity = service.liveRoomIntent((AnchorBean) anchors.get(0));
        notification = builder.build();
        // The timestamp is set on the built Notification, after builder.build(), so it reflects
        // posting time.
        notification.when = System.currentTimeMillis();
        notification.flags = 16;//Notification.FLAG_AUTO_CANCEL
        notification.defaults |= 2;//Notification.DEFAULT_VIBRATE
        notification.defaults |= 4;//Notification.DEFAULT_LIGHTS;default lights
        notification.contentIntent = activity;
        // Shares id 1025 with the completion path, so a newer boot notification replaces the
        // previous one instead of stacking.
        notificationManager.notify(1025, notification);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        PendingIntent activity;
        Notification notification;
        // The loader may report completion with a null bitmap; that case gets the same app-icon
        // fallback as a failed load.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        } else {
            Bitmap icon = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_app);
            builder.setLargeIcon(icon);
        }
        // Same attention-id test as the failure path but with resources __3 and _2, so the title
        // wording differs by whether the image loaded.
        if (service.bootBean.getAttnOthersIds() == null || service.bootBean.getAttnOthersIds().equals("")) {
            builder.setContentTitle(((AnchorBean) anchors.get(0)).anr_nick_name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_bootservice__3));
        } else {
            builder.setContentTitle(((AnchorBean) anchors.get(0)).anr_nick_name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_bootservice_2));
        }
        activity = service.liveRoomIntent((AnchorBean) anchors.get(0));
        notification = builder.build();
        notification.when = System.currentTimeMillis();
        notification.flags = 16;//Notification.FLAG_AUTO_CANCEL
        notification.defaults |= 2;//Notification.DEFAULT_VIBRATE
        notification.defaults |= 4;//Notification.DEFAULT_LIGHTS;default lights
        notification.contentIntent = activity;
        notificationManager.notify(1025, notification);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
