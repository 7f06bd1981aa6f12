/*
 * Loads one gift's animation frames as bitmaps on a background thread and passes them to a
 * callback. run() looks up the gift and builds one file name per animation frame. It then decodes
 * each frame from the unzipped gift directory and drops frames that decode to null or throw, so
 * the list can be shorter than the frame count.
 */
package com.cydero.m95xiu.live.gift;

import android.graphics.Bitmap;

import com.cydero.m95xiu.db.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

class GiftImagesLoader implements Runnable {

	final GiftManager manager;
	final int giftId;
	final GiftManager.GiftImagesCallback callback;

	GiftImagesLoader(GiftManager manager, int giftId, GiftManager.GiftImagesCallback callback) {
		this.manager = manager;
		this.giftId = giftId;
		this.callback = callback;
	}

	@Override
	public void run() {
		// The method returns without calling the callback if the gift is unknown, if gift info is
		// not ready yet, or if the gift tag file is absent.
		GiftBean bean = manager.getGiftBean(giftId);
		if (bean == null || !ResourceFileManager.getInstance().isGiftReady())
			return;
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		String[] fileNames = ResourceFileManager.getInstance()
				.getGiftImageNames(giftId, bean.getAnimsCount());
		for (int i = 0; i < bean.getAnimsCount(); i++) {
			try {
				Bitmap img = ResourceFileManager.getInstance()
						.loadGiftBitmap(giftId, fileNames[i]);
				if (img != null) {
					bitmaps.add(img);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The callback runs on the executor thread that ran this task, not on the caller's thread.
		callback.onImagesLoaded(bitmaps);
	}

}
