/*
 * Touch handler for a PaymentDialog's card image, used in landscape. It shows a pressed image
 * while the image is down or moved over. A release, or an outside touch that falls through into
 * the release path, disables the image, restores the normal image, reports result 2 with the pay
 * type and dismisses the dialog.
 */
package com.teltavik.dialog;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.teltavik.tools.DrawableHelper;

class LandscapeCardTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;

	LandscapeCardTouchListener(PaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			Log.v("xyf", "action down");
			try {
				dialog.cardImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_card_press.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_OUTSIDE:
			// The outside path disables the image and resets its background here, then repeats
			// both in ACTION_UP, so an outside touch ends the same way as a release.
			dialog.cardImage.setEnabled(false);
			try {
				dialog.cardImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_card.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			// an outside touch also completes the selection
		case MotionEvent.ACTION_UP:
			dialog.cardImage.setEnabled(false);
			try {
				dialog.cardImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_card.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			// Unlike the Alipay path, dismissal here does not depend on any check; result 2 always
			// closes the dialog.
			dialog.callback.onResult(2, dialog.getPayType());
			dialog.dismiss();
			break;
		default:
			try {
				dialog.cardImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_card.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		// Every action is consumed, so the image's own click handling never runs.
		return true;
	}
}
