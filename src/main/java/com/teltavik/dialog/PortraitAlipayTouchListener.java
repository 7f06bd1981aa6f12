/*
 * Touch handler that drives a payment dialog's alipayImage like a button. Pressing or moving shows
 * the pressed image, other actions restore the normal one, and release starts the payment path.
 * Every event returns true, so the touch is consumed and no separate click handling follows.
 */
package com.teltavik.dialog;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.teltavik.Alipay.MobileSecurePayHelper;
import com.teltavik.tools.DrawableHelper;

class PortraitAlipayTouchListener implements View.OnTouchListener {
	final PaymentDialog dialog;
	final Button button;

	PortraitAlipayTouchListener(PaymentDialog dialog, Button button) {
		super();
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_OUTSIDE:
			// Drawable load failures are printed and swallowed, so an absent image doesn't break
			// touch handling.
			try {
				button.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			Log.v("devlog", "action down");
			try {
				dialog.alipayImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay_press.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Disabled first so the image can't be used again while the payment path runs; it is
			// re-enabled only if the dialog stays open.
			dialog.alipayImage.setEnabled(false);
			try {
				dialog.alipayImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			MobileSecurePayHelper mobileSecurePayHelper = new MobileSecurePayHelper(
					dialog.context);
			// detectMobile_sp is evaluated before the callback, but its result only decides
			// afterwards whether the dialog closes; the callback receives result 1 and
			// dialog.getPayType() on every release either way.
			boolean detectMobile_sp = mobileSecurePayHelper.detectMobile_sp();
			dialog.callback.onResult(1, dialog.getPayType());
			if (detectMobile_sp) {
				dialog.dismiss();
			} else {
				this.dialog.alipayImage.setEnabled(true);
			}
			break;
		default:
			try {
				dialog.alipayImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// false 继续响应，true 不响应click
		return true;
	}
}
