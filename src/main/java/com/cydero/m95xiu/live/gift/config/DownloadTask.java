/*
 * Runs the owner's zip download from its url, then clears the static downloading flag so later
 * requests proceed.
 */
package com.cydero.m95xiu.live.gift.config;

class DownloadTask implements Runnable {
	final GiftZipManager owner;

	DownloadTask(GiftZipManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.downloader.download(owner.getZipFile(), owner.url);
		GiftZipManager.downloading = false;
	}
}
