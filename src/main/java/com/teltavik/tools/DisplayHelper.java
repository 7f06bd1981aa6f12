package com.teltavik.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Screen sizes for the dialogs built in code: dp values in pixels of this screen, and the images
 * the dialogs show.
 */
public class DisplayHelper {

	private final Context context;

	public DisplayHelper(Context context) {
		this.context = context;
	}

	/** dp in pixels at the screen's density, rounded to the nearest pixel. */
	public static int dip2px(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int dp(int dp) {
		return dip2px(dp);
	}

	public static int dpToPx(int dp) {
		return dip2px(dp);
	}

	/** An asset image for a view of the given dialog; null when the asset is missing. */
	public Bitmap loadBitmap(Dialog dialog, String name) {
		return DrawableHelper.loadBitmap(context, name);
	}
}
