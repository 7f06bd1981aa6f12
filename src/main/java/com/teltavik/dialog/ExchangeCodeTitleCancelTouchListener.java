package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * On release reports result 2 with the fixed code "0" and closes the dialog; it draws no pressed
 * image.
 */
class ExchangeCodeTitleCancelTouchListener implements View.OnTouchListener {

	final ExchangeCodeDialog dialog;
	final Button button;

	ExchangeCodeTitleCancelTouchListener(ExchangeCodeDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean boo = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Set unclickable first so that one release cannot report twice.
			button.setClickable(false);

			dialog.listener.onResult(2, "0");
			dialog.dismiss();
			break;

		default:
			break;
		}
		// Always returns false, so no event is consumed here.
		return boo;
	}

}
