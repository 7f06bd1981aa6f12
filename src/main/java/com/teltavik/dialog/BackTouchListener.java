/*
 * Swaps the back button's background between a pressed and a normal image as a touch goes on. On
 * release it reports result 5 and the dialog's pay type to the PaymentDialog's callback, then
 * dismisses the dialog. If an image fails to load, the error is printed and the release path still
 * runs.
 */
package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.teltavik.tools.DrawableHelper;

class BackTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;
	final Button button;

	BackTouchListener(PaymentDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every action returns true, so this listener consumes the whole gesture and the button's
		// own click handling never sees it. The release is detected here instead.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			try {
				button.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"back_press.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_UP:
			try {
				button.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"back.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			// Android only delivers touches to this listener while the view is enabled. Disabling
			// the button first therefore stops result 5 from being reported twice while the dialog
			// closes.
			button.setEnabled(false);
			dialog.callback.onResult(5, dialog.getPayType());
			dialog.dismiss();
			break;
		case MotionEvent.ACTION_OUTSIDE:
			try {
				button.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"back.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		default:
			try {
				button.setBackgroundDrawable(DrawableHelper.getImageDrawable(dialog.context,
						"back.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return true;
	}
}
