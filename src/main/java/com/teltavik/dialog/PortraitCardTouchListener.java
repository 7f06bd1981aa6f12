/*
 * Touch handler for a PaymentDialog's card image, used in portrait, that shows a pressed image
 * while down or moving. On release it disables the image, restores the normal image, reports
 * result 2 with the pay type and dismisses the dialog.
 */
package com.teltavik.dialog;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.teltavik.tools.DrawableHelper;

class PortraitCardTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;

	PortraitCardTouchListener(PaymentDialog dialog) {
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
		case MotionEvent.ACTION_UP:
			// Touch delivery stops once the image is disabled, so result 2 cannot be reported
			// twice while the dialog closes.
			dialog.cardImage.setEnabled(false);
			try {
				dialog.cardImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_card.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}

			dialog.callback.onResult(2, dialog.getPayType());
			dialog.dismiss();

			break;
		// Here an outside touch only resets the image and selects nothing, whereas the landscape
		// card handler falls through to a release.
		case MotionEvent.ACTION_OUTSIDE:
			try {
				dialog.cardImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_card.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		default:
			try {
				dialog.cardImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_card.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		// Every action is consumed, leaving no room for the image's own click handling.
		return true;
	}

}
