/*
 * Touch handler for a PaymentDialog's upomp image that shows a pressed image while down or moving.
 * On release it disables the image, restores the normal image, reports result 6 with the pay type
 * and dismisses the dialog.
 */
package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.teltavik.tools.DrawableHelper;

class UpompTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;

	UpompTouchListener(PaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			try {
				dialog.upompImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_upomp_press.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_UP:
			// Once disabled, the image gets no more touch callbacks, so result 6 goes out once.
			dialog.upompImage.setEnabled(false);
			try {
				dialog.upompImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_upomp.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}

			dialog.callback.onResult(6, dialog.getPayType());
			dialog.dismiss();
			break;
		case MotionEvent.ACTION_OUTSIDE:
			try {
				dialog.upompImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_upomp.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		default:
			try {
				dialog.upompImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_upomp.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		// Consumes every action, so selection comes only from the ACTION_UP case above.
		return true;
	}

}
