/*
 * Runs HTTP downloads with resume support on UiUtils.executor, driven by the status code in each
 * DownloadBean passed to onStartCommand. handleCommand adds, pauses, stops, clears or opens
 * according to that status, and keeps one DownloadTask per bean id in a static map. Each task
 * posts status changes to DownloadHandler and sends progress broadcasts through
 * DownloadBroadcaster while writing into the target file at the saved offset. Pause and stop only
 * clear the task's running flag, so the loop exits at its next check.
 */
package com.cydero.m95xiu.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.SparseArray;

import com.cydero.m95xiu.db.bean.DownloadBean;
import com.cydero.m95xiu.util.DownloadBroadcaster;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载服务
 */
public class DownloadService extends Service {

    /**
     * Static, keyed by bean id; an id present here means an add for it is ignored.
     */
    private static SparseArray<DownloadTask> runningTasks = new SparseArray<>();

    private Handler handler = new DownloadHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, missing extras or a failure in handleCommand is caught and logged, so the
        // service does not crash.
        try {
            Bundle extras = intent.getExtras();
            DownloadBean bean = extras.getParcelable("bean");
            handleCommand(bean);
        } catch (Exception e) {
            LogUtil.error("Exception", "DownloadServiceOnStartCommandException： " + e.getMessage());
            e.printStackTrace();
        }
        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
    }

    final void handleCommand(DownloadBean bean) {
        DownloadTask task = runningTasks.get(bean.id);
        // Status codes: 0 add, 4 pause, 6 stop, 7 error, 8 done, 9 install; any other value does
        // nothing.
        switch (bean.status) {
            case 0:// 添加
                // A second add for an id that is already running is ignored entirely.
                if (task == null) {
                    handler.sendMessage(handler.obtainMessage(0, bean));
                    task = new DownloadTask(this, bean);
                    runningTasks.put(bean.id, task);
                    UiUtils.executor.execute(task);
                }
                break;
            case 4:// 下载暂停
                if (task != null) {
                    task.pause();
                    // Removing the id allows a later add with the same id to start a new task that
                    // resumes from currentSize.
                    runningTasks.remove(bean.id);
                }
                break;
            case 6:// 停止下载任务
                // Status 6 is posted to the handler even when no task runs for this id.
                handler.sendMessage(handler.obtainMessage(0, bean));
                if (task != null) {
                    task.stop();
                    runningTasks.delete(bean.id);
                }
                break;
            case 7:// 下载出错
            case 8:// 下载完成
                if (task != null) {
                    // Clears the entry so a later add for the id creates a fresh task.
                    runningTasks.remove(bean.id);
                }
                break;
            case 9:// 安装
                openFile(bean);
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void openFile(DownloadBean bean) {
        File file = new File(bean.path);
        UiUtils.openFile(this, file);
    }

    private class DownloadTask implements Runnable {
        private boolean running = true;
        /**
         * Bytes written so far, counted from the resume offset.
         */
        private long position = 0;
        private Context context;
        private DownloadBean bean;

        public DownloadTask(Context context, DownloadBean bean) {
            this.context = context;
            this.bean = bean;
        }

        @Override
        public void run() {
            InputStream is = null;
            RandomAccessFile raf = null;
            HttpURLConnection conn = null;
            // Status 2 is posted before any network work starts.
            bean.status = 2;
            handler.sendMessage(handler.obtainMessage(0, bean));
            DownloadBroadcaster.sendDownloadBroadcast(context, bean);
            try {
                URL url = new URL(bean.url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(1000 * 200);
                conn.setReadTimeout(1000 * 1000);
                conn.setAllowUserInteraction(true);
                conn.setRequestProperty("User-Agent", "NetFox");
                // Requests the rest of the file from the saved offset, e.g. "bytes=4000-".
                conn.setRequestProperty("Range", "bytes=" + bean.currentSize + "-");
                // A 200 instead of a 206 means the whole file is coming, so the offset goes back
                // to 0 and writing restarts at the file's start.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    bean.currentSize = 0;
                }
                // Content length counts only the remaining bytes: offset 4000 plus 6000 sent gives
                // a total of 10000.
                bean.totalSize = conn.getContentLength() + bean.currentSize;
                bean.status = 3;
                DownloadBroadcaster.sendDownloadBroadcast(context, bean);
                is = conn.getInputStream();
                File file = new File(bean.path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                raf = new RandomAccessFile(file, "rw");
                // Writes continue from the offset, overwriting any bytes past it.
                raf.seek(bean.currentSize);
                byte[] buffer = new byte[1024 * 10];
                int length = -1;
                position = bean.currentSize;
                while (running) {
                    length = is.read(buffer);
                    // End of stream counts as complete (status 8) even if fewer than totalSize
                    // bytes arrived.
                    if (length == -1) {
                        bean.status = 8;
                        handler.sendMessage(handler.obtainMessage(0, bean));
                        break;
                    }
                    raf.write(buffer, 0, length);
                    position += length;
                    bean.currentSize = position;
                    // Percent of the total: 2500 of 10000 gives 25.
                    bean.progress = (int) ((position * 100) / (bean.totalSize * 1.0));
                    DownloadBroadcaster.sendDownloadBroadcast(context, bean);
                    // Stops once the byte count reaches the expected total, without waiting for
                    // end of stream.
                    if (position == bean.totalSize) {
                        bean.status = 8;
                        handler.sendMessage(handler.obtainMessage(0, bean));
                        break;
                    }
                    // The 10 ms pause per 10 KB chunk slows reading and spaces out progress
                    // broadcasts.
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                LogUtil.error("Exception", "DownloadTaskException: " + e.getMessage());
                // Any failure, including a bad URL or a refused connection, becomes status 7.
                bean.status = 7;
                handler.sendMessage(handler.obtainMessage(0, bean));
                e.printStackTrace();
            } finally {
                // Marks the task finished whichever way the loop ended, then closes each opened
                // resource.
                running = false;
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (raf != null) {
                        raf.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    LogUtil.error("Exception", "DownloadTaskIOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        public void stop() {
            // Leaves bean.status unchanged; the status posted for the stop comes from
            // handleCommand.
            running = false;
        }

        public void pause() {
            running = false;
            // Sets status 4 and reports it right away, before the worker thread reaches its next
            // check of running.
            bean.status = 4;
            handler.sendMessage(handler.obtainMessage(0, bean));
            DownloadBroadcaster.sendDownloadBroadcast(context, bean);
        }
    }

}
