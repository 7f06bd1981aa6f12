/*
 * Touch handler for a PaymentDialog's phone image that shows a pressed image while down or moving.
 * On release it disables the image, restores the normal image, reports result 3 with the pay type
 * to the callback and dismisses the dialog.
 */
package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.teltavik.tools.DrawableHelper;

class PhoneTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;
	final ImageView imageView;

	PhoneTouchListener(PaymentDialog dialog, ImageView imageView) {
		this.dialog = dialog;
		this.imageView = imageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			try {
				imageView.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"pic_phone_press.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_UP:
			// Disabling first means Android stops sending touches here, so result 3 is reported
			// only once.
			imageView.setEnabled(false);
			try {
				imageView.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"pic_phone.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}

			dialog.callback.onResult(3, dialog.getPayType());
			dialog.dismiss();
			break;
		// An outside touch leaves the pressed image showing and does not complete a selection,
		// unlike the landscape card handler.
		case MotionEvent.ACTION_OUTSIDE:
			try {
				imageView.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"pic_phone_press.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		default:
			try {
				imageView.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"pic_phone.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		// Returning true consumes every action, so release is handled only in this switch.
		return true;
	}

}
