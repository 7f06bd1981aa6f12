/*
 * Applies an update response on the executor. It refreshes the cars, categories and badges from
 * the JSON arrays. It then compares the server's package version with the stored record to choose
 * between a fresh download and checking the existing progress.
 */
package com.cydero.m95xiu.live.gift;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.dao.TableManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ParseResponseTask implements Runnable {
  final CarManager manager;
  final JSONObject response;
  
  ParseResponseTask(CarManager manager, JSONObject response) {
    this.manager = manager;
    this.response = response;
  }

  @Override public void run() {
    JSONArray carList = response.optJSONArray("car_list");
    manager.parseCars(carList);
    JSONArray categoryList = response.optJSONArray("car_category");
    manager.parseCategories(categoryList);
    JSONArray badgeList = response.optJSONArray("badge_list");
    manager.parseBadges(badgeList);
    int version = response.optInt("version");
    String url = response.optString("url");
    // With no stored record, a new 0 of 0 record is inserted before downloading, so progress
    // updates have a row to write to.
    if (manager.downloadRecord == null) {
      manager.downloadRecord = manager.createRecord(url, version);
      TableManager.getInstance().getZipDao().insert(manager.downloadRecord);
      LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__5));
      manager.downloadCarPackage(url);
    } else if (version > manager.downloadRecord.getVersion()) {
      manager.downloadRecord = manager.createRecord(url, version);
      LogUtil.log(CarManager.logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__6));
      manager.downloadCarPackage(url);
    } else {
      manager.checkDownloadRecord();
    }
  }
}
