/*
 * Downloads a recommended app's APK through the system DownloadManager and opens the installer
 * when it finishes. Each start takes a RecommdAppBean from the intent, registers a completion
 * receiver and enqueues the download on UiUtils.executor. The enqueue task stores the download id
 * in pendingDownloads, which the receiver uses to match completions. On success the receiver
 * broadcasts the bean, removes the id, unregisters itself and stops the service once no ids
 * remain, then launches the package installer.
 */
package com.cydero.m95xiu.server;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.util.ArrayMap;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.RecommdAppBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.io.File;

/**
 * 用来下载推荐APP的服务
 */
public class DownloadRecommdAppService extends Service {

    // 存储点击下载的item的下载ID和对应的item
    private ArrayMap<Long, RecommdAppBean> pendingDownloads = new ArrayMap<Long, RecommdAppBean>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, which skips both registration and
        // download.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            RecommdAppBean downloadItem = (RecommdAppBean) bundle
                    .getSerializable("download_bean");

            // 注册监听系统下载广播
            ApkDownloadReceiver downloadReceiver = new ApkDownloadReceiver();
            // Listens for every system download completion; the receiver filters by the ids in
            // pendingDownloads.
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // A new receiver is registered on each start with an intent, even when the bean is
            // null.
            registerReceiver(downloadReceiver, intentFilter);

            // 异步下载
            if (downloadItem != null) {
                ApkEnqueueTask enqueueTask = new ApkEnqueueTask(downloadItem, downloadReceiver);
                // Runs the enqueue on a background executor rather than the main thread.
                UiUtils.executor.execute(enqueueTask);
            }

        }

        // The start mode returned is the one Service's default implementation chooses.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Forgets all tracked ids; receivers still registered will then ignore any later
        // completions.
        pendingDownloads.clear();

        super.onDestroy();
    }

    /**
     * 执行下载的任务类
     */
    class ApkEnqueueTask implements Runnable {
        private RecommdAppBean recommdApp;
        private ApkDownloadReceiver receiver;

        public ApkEnqueueTask(RecommdAppBean app, ApkDownloadReceiver receiver) {
            this.recommdApp = app;
            this.receiver = receiver;
        }

        @Override
        public void run() {
            download();
        }

        private void download() {

            // Creates the public Downloads folder if absent so that the destination below can be
            // used.
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!folder.exists() || !folder.isDirectory()) {
                folder.mkdirs();
            }

            try {

                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                // Uri.parse on a null URL fails here and ends in the catch below, which only logs.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(recommdApp.getRecAppDownloadUrl()));
                request.setMimeType("application/vnd.android.package-archive");

                // 在公共的download目录下
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, recommdApp.getRecAppPackage() + ".apk");
                // Wi-Fi only: on mobile data the download waits until Wi-Fi is available.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                request.setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_downloadrecommdappservice_1) + recommdApp.getRecAppName());
                request.setVisibleInDownloadsUi(true);

                // enqueue returns the id that the completion broadcast later carries in
                // EXTRA_DOWNLOAD_ID.
                Long downloadId = downloadManager.enqueue(request);

                // Records the id with its bean so the receiver can tell this app's completion from
                // other downloads.
                pendingDownloads.put(downloadId, recommdApp);

            } catch (Exception e) {
                // Any failure to build or enqueue the request is logged, and nothing is added to
                // pendingDownloads.
                LogUtil.error("aaaa", "download recommd app error");
                e.printStackTrace();
            }
        }

    }

    /**
     * 下载完成时候的广播处理输出类
     */
    class ApkDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取下载任务的编号
            Long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // 判断是否是下载完成的广播
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

                // Completions are handled only for ids this service enqueued; others, and a
                // missing id (-1), are ignored.
                if (pendingDownloads != null && pendingDownloads.keySet().size() > 0) {
                    // The boxed Long key matches by value, so the id taken from the intent finds
                    // the entry stored at enqueue time.
                    if (pendingDownloads.keySet().contains(downloadId)) {
                        handleCompleted(context, pendingDownloads.get(downloadId), downloadId);
                    }
                }
            }
        }

        /**
         * 下载完成后执行的动作
         */
        private void handleCompleted(Context context, RecommdAppBean recApp, Long downloadId) {
            DownloadManager dm = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);

            DownloadManager.Query query = new DownloadManager.Query();
            // Queries only this download's row to read its final status.
            query.setFilterById(downloadId);

            Cursor cursor = dm.query(query);

            // With no row, nothing is done apart from closing the cursor.
            if (cursor.moveToFirst()) {
                // Only STATUS_SUCCESSFUL acts; failed and any other status leave the id in
                // pendingDownloads and the receiver stays registered.
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL: {
                        // Notifies and releases before installing, so the id is removed even if
                        // starting the installer throws.
                        notifyAndRelease(context, recApp, downloadId);

                        // Rebuilds the path from external storage, Downloads and the package name
                        // plus ".apk", matching the destination set at enqueue.
                        installApk(context, new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(Environment.DIRECTORY_DOWNLOADS).append(File.separator).append(recApp.getRecAppPackage() + ".apk").toString());
                    }
                    break;
                    default:
                        break;
                }
            }

            // Closes the cursor after both the found and the not-found case.
            cursor.close();
        }

        private void notifyAndRelease(final Context context, RecommdAppBean recApp, Long downloadId) {
            // APK下载完成广播
            Intent downloadCompleteBroadcast = new Intent("com.cydero.m95xiu.server.downloadCompleteReceiver");
            // The bean is sent as a Serializable extra for other components listening for this
            // action.
            downloadCompleteBroadcast.putExtra("download_bean", recApp);
            sendBroadcast(downloadCompleteBroadcast);

            if (pendingDownloads != null && pendingDownloads.size() > 0) {
                pendingDownloads.remove(downloadId);

                // Unregisters and stops the service only after the last tracked download
                // completes.
                if (pendingDownloads.size() == 0) {
                    context.unregisterReceiver(this);
                    stopSelf();
                }

            }

        }

        private void installApk(Context context, String apkPath) {
            File installationFile = new File(apkPath);

            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Passes a file Uri with the APK MIME type so the system package installer handles it.
            promptInstall.setDataAndType(Uri.fromFile(installationFile), "application/vnd.android.package-archive");
            context.startActivity(promptInstall);
        }

    }
}
