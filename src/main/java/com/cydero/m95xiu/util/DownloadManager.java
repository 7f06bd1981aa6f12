/*
 * Starts APK downloads. startDownload checks for an SD card, builds a DownloadBean pointing at an
 * .apk under StoragePaths.sdCardPath, and queues messages to DownloadHandler, which starts
 * DownloadService and shows toasts. It then records a status in the shared static map and reports
 * the download through ApiClient.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.db.bean.DownloadBean;

/**
 * 下载管理器 - APK游戏下载，SD卡存储，下载上报
 * Download manager - APK game downloads, SD card storage, download reporting.
 */
public class DownloadManager {

    /**
     * Static, so one map is shared by every DownloadManager; keys are game ids.
     */
    public static SparseIntArray downloadStatus = new SparseIntArray();
    /**
     * Handler's no-argument constructor binds to the Looper of the creating thread, so a manager
     * must be created on a thread that has one, such as the main thread.
     */
    private Handler handler = new DownloadHandler(this);
    Context context;

    public DownloadManager(Context context) {
        this.context = context;
    }

    // ========== 业务方法 (Business Methods) ==========

    /**
     * 开始下载APK游戏
     *
     * @param id 游戏ID
     * @param fileName 文件名
     * @param title 游戏标题（未使用）
     * @param package_name 包名
     * @param down_url 下载URL
     */
    public void startDownload(int id, String fileName, String title, String package_name, String down_url) {
        if (ToastUtil.isSdCardAvailable()) {
            ToastUtil.showToast(context, R.string.message_invoke, Toast.LENGTH_SHORT);
            try {
                if (down_url != null) {
                    // Example: fileName "game" gives sdCardPath + "/game.apk".
                    String apkPath = StoragePaths.sdCardPath + "/" + fileName + ".apk";
                    DownloadBean bean = new DownloadBean();
                    // A new task starts with status 0 and all sizes and progress at zero.
                    bean.status = 0;
                    bean.id = id;
                    bean.totalSize = 0;
                    bean.currentSize = 0;
                    bean.progress = 0;
                    bean.path = apkPath;
                    bean.url = down_url;
                    bean.name = fileName;
                    bean.packageName = package_name;

                    Bundle bdl = new Bundle();
                    bdl.putParcelable("bean", bean);
                    // Messages run in queue order, so the service is started (15) before the
                    // added-to-list toast (13).
                    handler.sendMessage(handler.obtainMessage(15, bdl));
                    handler.sendMessage(handler.obtainMessage(13, fileName));

                    // Stores status 3 for this id in the shared map once both messages are queued.
                    downloadStatus.put(id, 3);
                    reportDownload(bean.id, bean.url);
                } else {
                    // A null URL sends code 14, which DownloadHandler shows as the download error
                    // toast.
                    handler.sendEmptyMessage(14);
                }
            } catch (Exception e) {
                LogUtil.error("Exception", "DownloadManagerException: " + e.getMessage());
                // Any exception while building or queuing also ends in code 14.
                handler.sendEmptyMessage(14);
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(context, R.string.prompt_no_sdcard, Toast.LENGTH_SHORT);
        }
    }

    // ========== 内部上报 (Download Reporting) ==========

    /**
     * 上报下载统计
     */
    protected void reportDownload(int gameId, String downUrl) {
        // Sends "0" as uid when no user is loaded.
        String userName = AppPrefs.getInstance().getUser() == null ? "0"
                : String.valueOf(AppPrefs.getInstance().getUser().getuId());
        HttpManager.RequestParams p = new HttpManager.RequestParams();
        p.addParam("uid", userName);
        p.addParam("", String.valueOf(gameId));
        p.addParam("apk", downUrl);
        // Passes a null callback, so the response is not read.
        ApiClient.requestWithCommon("/api/gameDown.php", p, null);
    }
}
