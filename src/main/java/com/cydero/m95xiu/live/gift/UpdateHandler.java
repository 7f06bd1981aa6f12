/*
 * Main-looper handler that runs checkUpdate for any message it receives, whatever the message
 * contains.
 */
package com.cydero.m95xiu.live.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UpdateHandler extends Handler {
  final CarManager manager;

  UpdateHandler(CarManager manager, Looper looper) {
    super(looper);
    this.manager = manager;
  }

  @Override public void handleMessage(Message msg) {
    manager.checkUpdate();
  }
}
