package com.teltavik.tools;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Builds the drawables of the payment dialogs in code: images read from the assets by file name
 * (".9.png" names stretch as nine-patches), rounded and bordered shapes, the title bar background.
 * It also answers the screen and device questions the dialogs ask while laying themselves out.
 */
public class DrawableHelper {

	private static final String TAG = "DrawableHelper";

	/** Background of the dialogs' title bars, which carry white text. */
	private static final int TITLE_COLOR = Color.rgb(230, 0, 18);

	/** The thin lines between rows. */
	private static final int DIVIDER_COLOR = Color.rgb(208, 208, 208);

	/** Black marks in the one-pixel border of a raw nine-patch image. */
	private static final int PATCH_MARK = Color.BLACK;

	/**
	 * Reads an image from the assets. Returns null when the asset is missing, so the view keeps
	 * no background rather than the dialog failing.
	 */
	public static Bitmap loadBitmap(Context context, String name) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.w(TAG, "no asset " + name);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing left to do with a stream already read
				}
			}
		}
	}

	/**
	 * The asset image as a drawable: a nine-patch when the image carries a compiled patch chunk or
	 * is a raw ".9.png" with its marked border, else a plain bitmap. Null when the asset is missing.
	 */
	public static Drawable loadDrawable(Context context, String name) {
		Bitmap bitmap = loadBitmap(context, name);
		if (bitmap == null) {
			return null;
		}
		Resources res = context.getResources();
		byte[] chunk = bitmap.getNinePatchChunk();
		if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
			return new NinePatchDrawable(res, bitmap, chunk, new Rect(), name);
		}
		if (name.endsWith(".9.png")) {
			Drawable patch = fromPatchBorder(res, bitmap, name);
			if (patch != null) {
				return patch;
			}
		}
		return new BitmapDrawable(res, bitmap);
	}

	public static Drawable getAssetDrawable(Context context, String name) {
		return loadDrawable(context, name);
	}

	public static Drawable getButtonDrawable(Context context, String name) {
		return loadDrawable(context, name);
	}

	public static Drawable getImageDrawable(Context context, String name) {
		return loadDrawable(context, name);
	}

	public static Drawable getNinePatchDrawable(Context context, String name) {
		return loadDrawable(context, name);
	}

	public static Drawable fromAsset(Context context, String name) {
		return loadDrawable(context, name);
	}

	public static Drawable loadIconDrawable(Context context, String name) {
		return loadDrawable(context, name);
	}

	/**
	 * Builds a nine-patch from a raw ".9.png": black marks on the top and left border give the
	 * stretching parts, marks on the bottom and right border the content padding. Null when the
	 * border marks no stretching part.
	 */
	private static Drawable fromPatchBorder(Resources res, Bitmap raw, String name) {
		int w = raw.getWidth();
		int h = raw.getHeight();
		if (w < 3 || h < 3) {
			return null;
		}
		int[] xDivs = marks(raw, true, 0);
		int[] yDivs = marks(raw, false, 0);
		if (xDivs.length == 0 && yDivs.length == 0) {
			return null;
		}
		int[] xPad = marks(raw, true, h - 1);
		int[] yPad = marks(raw, false, w - 1);
		Rect padding = new Rect();
		if (xPad.length > 0) {
			padding.left = xPad[0];
			padding.right = w - 2 - xPad[xPad.length - 1];
		}
		if (yPad.length > 0) {
			padding.top = yPad[0];
			padding.bottom = h - 2 - yPad[yPad.length - 1];
		}
		int colors = (xDivs.length + 1) * (yDivs.length + 1);
		// Res_png_9patch: flag and three counts, the offsets of the div and colour tables, the
		// padding, then the tables themselves.
		ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors))
				.order(ByteOrder.nativeOrder());
		chunk.put((byte) 1);
		chunk.put((byte) xDivs.length);
		chunk.put((byte) yDivs.length);
		chunk.put((byte) colors);
		chunk.putInt(32);
		chunk.putInt(32 + 4 * xDivs.length);
		chunk.putInt(padding.left);
		chunk.putInt(padding.right);
		chunk.putInt(padding.top);
		chunk.putInt(padding.bottom);
		chunk.putInt(32 + 4 * (xDivs.length + yDivs.length));
		for (int x : xDivs) {
			chunk.putInt(x);
		}
		for (int y : yDivs) {
			chunk.putInt(y);
		}
		for (int i = 0; i < colors; i++) {
			chunk.putInt(1); // no single colour: draw the region
		}
		Bitmap content = Bitmap.createBitmap(raw, 1, 1, w - 2, h - 2);
		return new NinePatchDrawable(res, content, chunk.array(), padding, name);
	}

	/**
	 * The runs of black border pixels along one edge, as start/end pairs in the coordinates of
	 * the image without its border. row is true for a row (at y = at), false for a column
	 * (at x = at).
	 */
	private static int[] marks(Bitmap raw, boolean row, int at) {
		int length = (row ? raw.getWidth() : raw.getHeight()) - 2;
		int[] runs = new int[length + 1];
		int count = 0;
		boolean inRun = false;
		for (int i = 0; i < length; i++) {
			int pixel = row ? raw.getPixel(i + 1, at) : raw.getPixel(at, i + 1);
			boolean mark = pixel == PATCH_MARK;
			if (mark != inRun) {
				runs[count++] = i;
				inRun = mark;
			}
		}
		if (inRun) {
			runs[count++] = length;
		}
		int[] result = new int[count];
		System.arraycopy(runs, 0, result, 0, count);
		return result;
	}

	/** A rectangle of one colour with all corners rounded by radius (px). */
	public static Drawable createRoundDrawable(float radius, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		return drawable;
	}

	public static Drawable roundRect(float radius, int color) {
		return createRoundDrawable(radius, color);
	}

	/** A rounded rectangle of fillColor framed by a line of strokeWidth px in strokeColor. */
	public static Drawable createBorderDrawable(int strokeWidth, int strokeColor, float radius,
			int fillColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(fillColor);
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}

	/** Background of the lines between the rows. */
	public static Drawable getDividerDrawable() {
		return new ColorDrawable(DIVIDER_COLOR);
	}

	/**
	 * Gives a title bar at the top of a rounded panel its colour, with the top corners rounded by
	 * radius (px) to match the panel.
	 */
	public static void applyRoundBackground(View view, float radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(TITLE_COLOR);
		drawable.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
		view.setBackgroundDrawable(drawable);
	}

	public static void applyBackground(View view, int radius) {
		applyRoundBackground(view, radius);
	}

	/** Title bar of the full-screen dialog, which has no rounded corners. */
	public static void setTitleBackground(View view) {
		view.setBackgroundColor(TITLE_COLOR);
	}

	/** Clips the view, background included, to a rectangle with corners rounded by radius (px). */
	public static void applyRoundCorner(View view, final int radius) {
		view.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View v, Outline outline) {
				outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
			}
		});
		view.setClipToOutline(true);
	}

	/** True when the screen is wider than high. */
	public static boolean isLandscape(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels > dm.heightPixels;
	}

	public static boolean isLandscapeScreen(Context context) {
		return isLandscape(context);
	}

	public static boolean isWideScreen(Context context) {
		return isLandscape(context);
	}

	/**
	 * The phone's device id (IMEI/MEID), or the Android id where the system keeps the device id
	 * from apps; "" when neither can be read.
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				id = tm.getDeviceId();
			}
		} catch (SecurityException e) {
			// READ_PHONE_STATE not granted, or closed to apps on this Android version
		}
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}
}
