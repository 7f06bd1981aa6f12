/*
 * Connects the downloader to the saved car package record. It reports the saved progress counts
 * and keeps the record's downloaded and total values in step with each callback. Every change is
 * written through the zip DAO, so progress survives a restart. It also raises and clears the
 * shared CarManager.downloading flag around the transfer, and on success it hands off to
 * unzipping.
 */
package com.cydero.m95xiu.live.gift;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.dao.TableManager;
import com.cydero.m95xiu.live.gift.config.Downloader;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class CarDownloadListener implements Downloader.DownloadListener {
  final DownloadTask task;

  CarDownloadListener(DownloadTask task) {
    this.task = task;
  }

  /**
   * Returns the saved counts as {downloaded, total}, for example {1500, 4096} after a partial
   * transfer.
   */
  @Override public long[] getRange() {
    return new long[]{
      task.manager.downloadRecord.getDownloaded(),
      task.manager.downloadRecord.getTotal()};
  }

  @Override public void onPrepare() {
    CarManager.downloading = true;
  }

  @Override public void onComplete(boolean success) {
    CarManager.downloading = false;
    if (success) {
      LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_3));
      // Setting downloaded equal to total marks the record complete, which is the same test
      // checkDownloadRecord uses to skip a later download.
      task.manager.downloadRecord.setDownloaded(task.manager.downloadRecord.getTotal());
      TableManager.getInstance().getZipDao().update(task.manager.downloadRecord);
      task.manager.unzipCarPackage();
    } else {
      LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_4));
    }
  }

  @Override public void onStart(boolean canResume, long downloadLength) {
    if (canResume) {
      task.manager.downloadRecord.setTotal(downloadLength);
      TableManager.getInstance().getZipDao().update(task.manager.downloadRecord);
    }
  }

  @Override public void onProgress(long size) {
    LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_5) + size);
    // Adds each chunk to the running count and persists it, so a count of 1000 followed by a chunk
    // of 500 is saved as 1500.
    task.manager.downloadRecord.setDownloaded(task.manager.downloadRecord.getDownloaded() + size);
    TableManager.getInstance().getZipDao().update(task.manager.downloadRecord);
  }
}
