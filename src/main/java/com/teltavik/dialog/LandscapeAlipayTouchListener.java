/*
 * Touch handler for a PaymentDialog's Alipay image that shows a pressed image while down or
 * moving. A release, or an outside touch that falls through into it, asks MobileSecurePayHelper
 * about its component and reports result 1 with the pay type to the callback. The dialog is
 * dismissed only if the helper finds the component; otherwise the image is enabled again so the
 * user can choose again.
 */
package com.teltavik.dialog;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.teltavik.Alipay.MobileSecurePayHelper;
import com.teltavik.tools.DrawableHelper;

class LandscapeAlipayTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;

	LandscapeAlipayTouchListener(PaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			Log.v("xyf", "action down");
			try {
				dialog.alipayImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay_press.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_OUTSIDE:
			try {
				dialog.alipayImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			// an outside touch also completes the selection
		case MotionEvent.ACTION_UP:
			// Disabled before the check and the callback so no further touches reach this listener
			// while the result is handled.
			dialog.alipayImage.setEnabled(false);
			try {
				dialog.alipayImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}

			MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(
					dialog.context);
			// Checked before the callback but acted on after it. The callback gets result 1 either
			// way; this flag only decides whether the dialog closes.
			boolean isMobile_spExist = mspHelper.detectMobile_sp();

			dialog.callback.onResult(1, dialog.getPayType());

			if (isMobile_spExist)
				dialog.dismiss();
			else {
				// The dialog stays open, and enabling the image again restores touch delivery for
				// another try.
				dialog.alipayImage.setEnabled(true);
			}
			break;
		default:
			try {
				dialog.alipayImage.setBackgroundDrawable(DrawableHelper.getImageDrawable(
						dialog.context, "pic_alipay.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		// Consumes every action, so selection happens only through this switch.
		return true;
	}

}
