/*
 * Touch handler on an ExitDialog button. It shows a pressed image on touch-down; on release it
 * reports result 2 to the ExitDialog's listener and dismisses the dialog. Images come from
 * getButtonDrawable, and load errors are only printed.
 */
package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.teltavik.tools.DrawableHelper;

class ExchangeTouchListener implements View.OnTouchListener {
	final ExitDialog holder;
	final Button button;

	ExchangeTouchListener(ExitDialog holder, Button button) {
		this.holder = holder;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(holder.context,
						"exchanageCode_click.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_UP:
			// No code in this listener sets the button clickable again; the dialog is dismissed
			// right after.
			button.setClickable(false);
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(holder.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}

			holder.listener.onResult(2);
			holder.dismiss();

		default:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(holder.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		// Returning false on every action lets each event go on to the button's own onTouchEvent
		// after this listener has run.
		return false;
	}
}
