/*
 * Touch handler for an ExchangeCodeDialog button that swaps between pressed and normal nine-patch
 * assets and, on release, reports result 2 with the string "0" and dismisses the dialog.
 */
package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.teltavik.tools.DrawableHelper;

class ExchangeCodeCancelTouchListener implements View.OnTouchListener {
	final ExchangeCodeDialog dialog;
	final Button button;

	ExchangeCodeCancelTouchListener(ExchangeCodeDialog dialog, Button button) {
		super();
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Asset loading failures are only printed, so a missing image never stops the touch
			// handling.
			try {
				button.setBackgroundDrawable(DrawableHelper.getAssetDrawable(dialog.context,
						"exchanageCode_click.9.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MotionEvent.ACTION_UP:
			this.button.setClickable(false);
			try {
				button.setBackgroundDrawable(DrawableHelper.getAssetDrawable(dialog.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.listener.onResult(2, "0");
			dialog.dismiss();
		// Any other action, such as a move or cancel, restores the normal image.
		default:
			try {
				button.setBackgroundDrawable(DrawableHelper.getAssetDrawable(dialog.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Returns false, leaving the event unconsumed.
		return false;
	}

};
