/*
 * Extracts the downloaded car package into its unzip directory on the executor and reports the
 * result to the manager's listeners. If the zip is missing, it downloads again from the record's
 * URL, which requires downloadRecord to be non-null at that point.
 */
package com.cydero.m95xiu.live.gift;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.gift.config.ZipExtractor;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.io.File;
import java.io.IOException;

class UnzipTask implements Runnable {
  final CarManager manager;
  
  UnzipTask(CarManager manager) {
    this.manager = manager;
  }

  @Override public void run() {
    File zip = new File(ResourceFileManager.getInstance().getCarZipPath());
    if (zip != null && zip.exists()) {
      // Clearing the old directory first keeps files from an earlier package from mixing with the
      // new one.
      ResourceFileManager.getInstance().deleteRecursively(new File(
          ResourceFileManager.getInstance().getCarUnzipDir()));
      try {
        ZipExtractor.unzip(ResourceFileManager.getInstance().getCarZipPath(), ResourceFileManager
            .getInstance().getCarUnzipDir());
        LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_7));
        // The tag file is written only after extraction succeeds, so an interrupted unzip leaves
        // no tag.
        ResourceFileManager.getInstance().ensureCarTagFile();
        if (manager.listeners != null && !manager.listeners.isEmpty()) {
          for (int i = 0; i < manager.listeners.size(); i++) {
            manager.listeners.get(i).onSuccess();
          }
        }
        // Returning here keeps the success path from reaching the failure notification below.
        return;
      } catch (IOException e) {
        LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_8));
      } catch (Exception e) {
        LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_9));
      }
      // Reached only after one of the catches, so each listener gets onFailure once for each
      // failed run.
      if (manager.listeners != null && !manager.listeners.isEmpty()) {
        for (int i = 0; i < manager.listeners.size(); i++) {
          manager.listeners.get(i).onFailure();
        }
      }
    } else {
      // the package file is missing, download it again
      LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_6));
      manager.downloadCarPackage(manager.downloadRecord.getUrl());
    }
  }
}
