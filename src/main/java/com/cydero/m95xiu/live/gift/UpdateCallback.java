/*
 * Receives the HTTP update result. On success it marks the manager as updated and parses the body;
 * a failure or a null body falls back to checking the saved download record.
 */
package com.cydero.m95xiu.live.gift;

import com.cj.lib.app.http.HttpManager;

import org.json.JSONObject;

class UpdateCallback implements HttpManager.HttpCallback {
  final CarManager manager;

  UpdateCallback(CarManager manager) {
    this.manager = manager;
  }

  @Override public void onHttpListener(boolean success, Object object) {
    onResponse(success, (JSONObject) object);
  }

  public void onResponse(boolean success, JSONObject response) {
    if (success && response != null) {
      manager.hasUpdated = true;
      manager.parseResponse(response);
    } else {
      manager.checkDownloadRecord();
    }
  }
}
