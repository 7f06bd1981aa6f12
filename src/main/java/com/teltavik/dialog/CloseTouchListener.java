/*
 * Drives the close button's pressed look during a touch, using images from getButtonDrawable. On
 * release it reports result 4 and the pay type to the PaymentDialog's callback, then dismisses the
 * dialog. A failed image load is printed and skipped, so closing still happens.
 */
package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.teltavik.tools.DrawableHelper;

class CloseTouchListener implements View.OnTouchListener {
	final PaymentDialog dialog;
	final Button button;

	CloseTouchListener(PaymentDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for every action consumes the gesture, so the close action comes from
		// ACTION_UP here and not from a click listener.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(dialog.context,
						"close_press.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_UP:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(dialog.context,
						"close.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			// Disabling the button first stops Android from passing further touches to this
			// listener, so result 4 is sent once per dialog.
			button.setEnabled(false);
			dialog.callback.onResult(4, dialog.getPayType());
			dialog.dismiss();
			break;
		case MotionEvent.ACTION_OUTSIDE:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(dialog.context,
						"close.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		default:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(dialog.context,
						"close.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return true;
	}

}
