/*
 * Runnable that makes the owning manager check its zip, then download or extract it.
 */
package com.cydero.m95xiu.live.gift.config;

class CheckTask implements Runnable {
    final GiftZipManager owner;

    CheckTask(GiftZipManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.prepareZip();
    }
}
