/*
 * Keeps one gift-animation zip on disk in step with a database record named zip_gift_anim,
 * downloading it with resume support and unpacking it for the animation listener. startDownload
 * guards entry with a static flag, then prepareZip checks the stored record and the file. A fully
 * downloaded record leads to extraction unless the resource manager already reports the gift
 * ready; anything else leads to a download on ToastUtil.EXECUTOR. During the download
 * ManagerListener updates the shared entry's sizes, persists them through saveEntry, and on
 * success calls extractZip. resetDownload replaces the record and the file for a new version and
 * url, then starts over.
 */
package com.cydero.m95xiu.live.gift.config;

import android.os.Handler;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.AnimationListener;
import com.cydero.m95xiu.db.bean.CarDownloadRecord;
import com.cydero.m95xiu.db.dao.TableManager;
import com.cydero.m95xiu.db.dao.ZipDownloadDao;
import com.cydero.m95xiu.live.gift.ResourceFileManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.io.File;
import java.io.IOException;

public class GiftZipManager {

    private AnimationListener listener;

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * A no-argument Handler binds to the constructing thread's Looper, so this manager must be
     * built on a thread that has one.
     */
    private Handler handler = new Handler();
    private Downloader.DownloadListener downloadListener = new ManagerListener(this);
    Downloader downloader = new Downloader(downloadListener);
    /**
     * Counts onProgress calls so the record is written to the database only every 20 chunks.
     */
    int progressCounter = 0;
    /**
     * Field initializers run in order, so the record is loaded from the database before url is
     * read from it.
     */
    CarDownloadRecord entry =loadEntry();
    String url = entry.getUrl();
    /**
     * Static, so it is shared by every instance; set by startDownload and cleared by the tasks or
     * by prepareZip when the gift is already ready.
     */
    static boolean downloading = false;

    private CarDownloadRecord createEntry() {
        CarDownloadRecord localEntry = new CarDownloadRecord();
        localEntry.setName("zip_gift_anim");
        localEntry.setCompleteSize(0L);
        localEntry.setTotalSize(0L);
        localEntry.setUrl(url);
        localEntry.setVersion(0);
        return localEntry;
    }

    /**
     * Creates an empty file when it is absent; creation errors are only printed, and the File is
     * returned either way.
     */
    final File getZipFile() {
        File localFile = new File(ResourceFileManager.getInstance().getGiftZipPath());
        if (localFile.exists() == false) {
            try {
                localFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return localFile;
    }

    /**
     * Stored progress is kept only when the stored total matches the current one. Example: stored
     * total 5000 and new total 6000 zero the completed size and replace the row.
     */
    final void saveEntry() {
        if (entry != null) {
            ZipDownloadDao localDao = TableManager.getInstance().getZipDao();
            if (localDao.count() > 0) {
                CarDownloadRecord oldEntry = localDao.queryByName("zip_gift_anim");
                if ((oldEntry != null) && (entry.getTotalSize() == oldEntry.getTotalSize())) {
                    localDao.update(entry);
                    return;
                }
            }
            entry.setCompleteSize(0L);
            localDao.deleteByName("zip_gift_anim");
            localDao.insert(entry);
        }
    }

    /**
     * True only when both sizes are positive and completed is at least total, so 5000/5000 passes
     * and 4096/5000 fails. A missing zip file also resets the shared entry's stored sizes to zero.
     */
    private boolean isEntryValid(CarDownloadRecord aEntry) {
        if (aEntry != null) {
            File zipFile = new File(ResourceFileManager.getInstance().getGiftZipPath());
            if ((zipFile.exists() == false) || (zipFile.isFile() == false)) {
                entry = loadEntry();
                entry.setCompleteSize(0L);
                entry.setTotalSize(0L);
                saveEntry();
                return false;
            }
            long total = aEntry.getTotalSize();
            long completed = aEntry.getCompleteSize();
            if ((total > 0) && (completed > 0) && (total <= completed)) {
                return true;
            }
        }
        return false;
    }

    final void extractZip() {
        try {
            // Clearing the old unpack directory first keeps stale files from a previous zip out of
            // the new set.
            ResourceFileManager.getInstance().deleteRecursively(new File(ResourceFileManager.getInstance().getGiftUnzipDir()));
            try {
                ZipExtractor.unzip(ResourceFileManager.getInstance().getGiftZipPath(),ResourceFileManager.getInstance().getGiftUnzipDir());//解压文件到指定目录
                // onSuccess fires only after both unzip and the tag file succeed; a failure in
                // either goes to onFailure.
                ResourceFileManager.getInstance().ensureGiftTagFile();
                if(listener!=null){
                    listener.onSuccess();
                }
            } catch (Exception e1) {
                if(listener!=null){
                    listener.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDownload() {
        // A second call while the flag is set only logs, so at most one check runs at a time.
        if(downloading == false){
            downloading = true;
            if(handler!=null){
                CheckTask checkTask = new CheckTask(this);
                // The check runs 2000 ms later on the handler's thread and then hands the work off
                // to the executor.
                handler.postDelayed(checkTask, 2000);
            }else {
                prepareZip();
            }
        }else{
            LogUtil.i("xxxx", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.manager_gift_giftzipmanager__1));
        }
    }

    final void prepareZip() {
        if (isEntryValid(loadEntry()) == true) {
            if (ResourceFileManager.getInstance().isGiftReady() == true) {
                // Only this branch clears the flag directly; the other two rely on the task that
                // is queued.
                downloading = false;
            } else {
                ToastUtil.EXECUTOR.execute(new ExtractTask(GiftZipManager.this));
            }
        } else {
            ToastUtil.EXECUTOR.execute(new DownloadTask(GiftZipManager.this));
        }
    }

    /**
     * Returns the stored record or inserts a fresh zeroed one, and also overwrites the entry
     * field, so the manager and its listener share the same object.
     */
    public CarDownloadRecord loadEntry() {
        ZipDownloadDao dao = TableManager.getInstance().getZipDao();
        entry = dao.queryByName("zip_gift_anim");
        if (entry == null) {
            entry = createEntry();
            dao.deleteByName("zip_gift_anim");
            dao.insert(entry);
        }
        return entry;
    }

    public void resetDownload(int version, String downloadUrl) {
        url = downloadUrl;
        entry = createEntry();
        entry.setUrl(url);
        entry.setVersion(version);
        // Replaces the stored row, and deleting the zip makes the next validity check fail and
        // reset sizes, so a fresh download follows unless one is already flagged.
        TableManager.getInstance().getZipDao().deleteByName("zip_gift_anim").insert(entry);
        getZipFile().delete();
        startDownload();
    }
}
