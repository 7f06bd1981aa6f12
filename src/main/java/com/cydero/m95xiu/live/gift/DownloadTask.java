/*
 * Runs one download of the car package on the executor. It makes sure the target zip file exists,
 * then passes the file and the URL to a Downloader whose listener updates the manager's record.
 */
package com.cydero.m95xiu.live.gift;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.gift.config.Downloader;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.io.File;
import java.io.IOException;

class DownloadTask implements Runnable {
  final CarManager manager;
  final String url;

  DownloadTask(CarManager manager, String url) {
    this.manager = manager;
    this.url = url;
  }

  @Override public void run() {
    Downloader downloader = new Downloader(new CarDownloadListener(this));
    File file = new File(ResourceFileManager.getInstance()
      .getCarZipPath());
    // An existing file is kept as it is; a failed create is only logged, and the download still
    // goes ahead.
    if (!file.exists()) {
      try {
        file.createNewFile();
        LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__8));
      } catch (IOException e) {
        LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__9));
        e.printStackTrace();
      }
    } else {
      LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__10));
    }
    downloader.download(file, url);
  }
}
