package com.cydero.m95xiu.live.gift.config;

class ExtractTask implements Runnable {
    final GiftZipManager owner;

    ExtractTask(GiftZipManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.extractZip();
        // Runs after extraction whether it succeeded or failed, so another startDownload can
        // proceed.
        GiftZipManager.downloading = false;
    }
}
