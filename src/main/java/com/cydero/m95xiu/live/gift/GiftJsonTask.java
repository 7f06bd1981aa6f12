/*
 * Runs the follow-up to a gift JSON response: parses the JSON through the owner's manager, then
 * starts the gift config download and sends message 1 to the manager's handler, each only if that
 * object exists.
 */
package com.cydero.m95xiu.live.gift;

import org.json.JSONObject;

class GiftJsonTask implements Runnable {
    final GiftInfoResponseHandler owner;
    final JSONObject json;

    GiftJsonTask(GiftInfoResponseHandler owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // Parsing comes first, so giftConfig and handler are read only after parseGiftData
        // returns.
        this.owner.manager.parseGiftData(this.json);
        if (this.owner.manager.giftConfig != null) {
            this.owner.manager.giftConfig.startDownload();
        }
        if (this.owner.manager.handler != null) {
            this.owner.manager.handler.sendEmptyMessage(1);
        }
    }
}
