/*
 * Turns one DownloadBean into a custom-layout notification once the icon image load for it ends.
 * Failure is routed through onLoadingComplete with a null bitmap, so both outcomes share one code
 * path and fall back to the app icon. The notification is stored in the owning DownloadHandler's
 * fields and posted with bean.id as its id, so each download keeps its own entry that later
 * updates replace. The status picks the ticker and status text. Status 8 also launches an
 * ACTION_VIEW intent for bean.path typed as an Android package archive and sets it as the tap
 * action.
 */
package com.cydero.m95xiu.server;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.DownloadBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * 下载服务的图像监听器
 *
 */
class DownloadIconListener implements ImageLoadingListener {
    final DownloadBean bean;
    final DownloadHandler handler;

    DownloadIconListener(DownloadHandler handler, DownloadBean bean) {
        this.handler = handler;
        this.bean = bean;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // Passing null reuses the completion path and its app-icon fallback.
        onLoadingComplete(s, view, null);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Stored on the handler, not locally, so it lives in state shared with other loads.
        handler.icon = bitmap;
        if (handler.icon==null) {
            handler.icon = BitmapFactory.decodeResource(handler.service.getResources(), R.drawable.ic_app);
        }
        // Filled through public Notification fields rather than a builder. contentView supplies
        // the view_notify_item layout that shows name, icon and status.
        handler.notification = new Notification();
        handler.notification.when = System.currentTimeMillis();
        handler.notification.flags = Notification.FLAG_AUTO_CANCEL;
        handler.notification.icon = R.drawable.ic_app;
        handler.notification.contentView = new RemoteViews(handler.service.getPackageName(), R.layout.view_notify_item);
        handler.notification.contentView.setTextViewText(R.id.tv_game_name, bean.name);
        if (handler.icon!=null) {
            handler.notification.contentView.setImageViewBitmap(R.id.iv_icon, handler.icon);//设置显示在视图中的图片
        }
        // Statuses other than 0, 2, 4, 8 and 7 leave the ticker and status text unset, showing
        // only name and icon.
        if (bean.status == 0) {
            handler.notification.tickerText = bean.name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_downloadservice__1);
            handler.notification.contentView.setTextViewText(R.id.tv_status, handler.service.getString(R.string.download_wait));
        } else if (bean.status == 2) {
            handler.notification.tickerText = bean.name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_downloadservice__2);
            handler.notification.contentView.setTextViewText(R.id.tv_status, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_downloadservice__3));
        } else if (bean.status == 4) {
            handler.notification.tickerText = bean.name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_downloadservice__4);
            handler.notification.contentView.setTextViewText(R.id.tv_status, handler.service.getString(R.string.download_pause));
        } else if (bean.status == 8) {
            handler.notification.tickerText = bean.name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_downloadservice__5);
            handler.notification.contentView.setTextViewText(R.id.tv_status, handler.service.getString(R.string.download_success));
            Uri uri = Uri.fromFile(new File(bean.path));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The viewer is started immediately, in addition to being the PendingIntent for later
            // taps on the notification.
            handler.service.startActivity(intent);
            // Using bean.id as the request code keeps PendingIntents distinct per download.
            // FLAG_UPDATE_CURRENT updates an existing one with the same code instead of keeping
            // stale data.
            PendingIntent activity = PendingIntent.getActivity(handler.service, bean.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            handler.notification.contentIntent = activity;
        } else if (bean.status == 7) {
            handler.notification.tickerText = bean.name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_downloadservice__6);
            handler.notification.contentView.setTextViewText(R.id.tv_status, handler.service.getString(R.string.download_fail));
        }
        // Exceptions from notify are caught and printed so they do not escape the image-loader
        // callback.
        try {
            // Relies on handler.notificationManager having been set by
            // DownloadHandler.showNotification before the load began.
            handler.notificationManager.notify(bean.id, handler.notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
