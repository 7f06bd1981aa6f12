/*
 * Loads the saved download record off the main thread, then sends the main-looper handler a
 * message that triggers the update check.
 */
package com.cydero.m95xiu.live.gift;

import com.cydero.m95xiu.db.dao.TableManager;

class LoadRecordTask implements Runnable {
  final CarManager manager;

  LoadRecordTask(CarManager manager) {
    this.manager = manager;
  }

  @Override public void run() {
    manager.downloadRecord = TableManager.getInstance().getZipDao().queryByName("car_download_record");
    if (manager.handler != null) {
      manager.handler.sendEmptyMessage(0);
    }
  }
}
