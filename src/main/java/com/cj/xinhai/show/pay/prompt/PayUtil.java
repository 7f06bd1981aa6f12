/*
 * Static helpers for the pay module: device identifiers, order ids, MD5 hashing, network and
 * density checks, stored protocol consent, rotate animations and a shared worker executor.
 * getWmImei and getSmsImsi build identifiers from PayConfig values, or from random digits when
 * those values are unusable. They keep the first result in static caches for the rest of the
 * process, and generateOrderId builds on getWmImei.
 */
package com.cj.xinhai.show.pay.prompt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.cj.lib.app.device.SimInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayUtil {
	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static String getImei(Context context) {
		// The context is unused; the value comes from the JVM system property "imei" and is null
		// when that property is not set.
		return System.getProperty("imei");
	}

	public static String getLast6Imei(Context context) {
		// IMEI号后6位
		String imei = getImei(context);
		if (imei == null) {
			return null;
		}
		final int length = imei.length();
		int start = length - 6;
		try {
			// An id shorter than six characters gives a negative start, so substring throws and
			// the whole id is returned. For example, "12345" comes back unchanged, while
			// "860311234567890" gives "567890".
			imei = imei.substring(start, length);
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}
		return imei;
	}

	public static String getDeviceId(Context context) {
		return SimInfo.getImsi(context);
	}

	// 判断网络是否可用
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Reports true while a connection is still being set up, not only once it is connected.
		return info != null && info.isConnectedOrConnecting();
	}

	public static String md5(String s) {
		try {
			byte[] strTemp = s.getBytes("UTF-8");
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			StringBuilder ret = new StringBuilder(md.length * 2);
			for (int i = 0; i < md.length; i++) {
				// A byte below 16 would print as one hex digit, so the leading zero keeps every
				// byte two characters wide and the result 32 characters long; byte 0x0A becomes
				// "0a".
				if ((md[i] & 0xFF) < 16) {
					ret.append("0");
				}
				ret.append(Integer.toHexString(0xFF & md[i]));
			}
			return ret.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	public static String generateOrderId(Context context) {
		String curtime = String.valueOf(System.currentTimeMillis());
		String deviceId = getWmImei();
		// The millisecond clock makes the hash differ between calls on the same device. The id is
		// the channel followed by the first 10 hex characters, so a two-character channel gives a
		// 12-character id.
		String md5Str = md5(deviceId + curtime);
		return PayConfig.getChannel() + md5Str.substring(0, 10);
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
		// 0.5 gives 5.
		return (int) (dp * getDensity(context) + 0.5f);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Shared by all getSmsImsi calls; once it holds a non-empty value, that value is returned and
	 * never rebuilt for the life of the process.
	 */
	private static String cachedImsi = null;

	public static String getSmsImsi(Context ctx) {
		String smsImsi = null;
		if (cachedImsi == null || cachedImsi.equals("")) {
			// An unusable token leads to the SIM operator code followed by 10 random digits.
			if (!isImsiValid()) {
				smsImsi = SimInfo.getSimOperator(ctx);
				Random ran = new Random(System.currentTimeMillis() + 936741);
				for (int i = 0; i < 10; i++) {
					smsImsi += String.valueOf(ran.nextInt(10));
				}
				Log.v("cj", "getSmsImsi: " + smsImsi);
				cachedImsi = smsImsi;
			} else {
				try {
					// Only a token that parses as a long is used. Letters, or more digits than a
					// long can hold, throw NumberFormatException and fall back to the
					// operator-plus-random form below.
					Long.parseLong(PayConfig.getUserToken());
					int imsiSize = PayConfig.getUserToken().length();
					// A shorter numeric token is padded with random digits up to 15 characters, so
					// a 12-digit token gets 3 more. A token of 15 or more digits is used as is.
					if (imsiSize < 15) {
						int sectionSize = 15 - imsiSize;
						Random ran = new Random(System.currentTimeMillis() + 963);
						String section = "";
						for (int i = 0; i < sectionSize; i++) {
							section += String.valueOf(ran.nextInt(10));
						}
						Log.v("cj",
								"src getsmsImsi: " + PayConfig.getUserToken());
						String newImsi = PayConfig.getUserToken() + section;
						Log.v("cj", "des getsmsImsi: " + newImsi);
						cachedImsi = newImsi;
						smsImsi = newImsi;

					} else {
						cachedImsi = PayConfig.getUserToken();
						smsImsi = PayConfig.getUserToken();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					smsImsi = SimInfo.getSimOperator(ctx);
					Random ran = new Random(System.currentTimeMillis() + 936741);
					for (int i = 0; i < 10; i++) {
						smsImsi += String.valueOf(ran.nextInt(10));
					}
					Log.v("cj", "getSmsImsi: " + smsImsi);
					cachedImsi = smsImsi;
				}
			}
		} else {
			smsImsi = cachedImsi;
		}
		return smsImsi;
	}

	/**
	 * Same caching rule as cachedImsi, applied to getWmImei.
	 */
	private static String cachedImei = null;

	public static String getWmImei() {
		String wmImei = null;
		if (cachedImei == null || cachedImei.equals("")) {
			if (!isImeiValid()) {
				// With no usable PayConfig IMEI, the value is "86031" plus 10 random digits, 15
				// characters in all.
				wmImei = "86031";
				Random ran = new Random(System.currentTimeMillis() + 35412);
				for (int i = 0; i < 10; i++) {
					wmImei += String.valueOf(ran.nextInt(10));
				}
				Log.v("cj", "ran getWmImei: " + wmImei);
				cachedImei = wmImei;
			} else {
				try {
					Long.parseLong(PayConfig.getImei());
					int imeiSize = PayConfig.getImei().length();
					// A numeric IMEI shorter than 15 characters gets random digits appended up to
					// 15; a 15-character or longer one is returned unchanged.
					if (imeiSize < 15) {
						int sectionSize = 15 - imeiSize;
						Random ran = new Random(System.currentTimeMillis() + 76451);
						String section = "";
						for (int i = 0; i < sectionSize; i++) {
							section += String.valueOf(ran.nextInt(10));
						}
						Log.v("cj", "src getwmImei: " + PayConfig.getImei());
						if (imeiSize == 15) {
							String prevImei = PayConfig.getImei().substring(0,
									PayConfig.getImei().length() - sectionSize);
							String newImei = prevImei + section;
							Log.v("cj", "des getWmImei: " + newImei);
							cachedImei = newImei;
							wmImei = newImei;
						} else {
							String newImei = PayConfig.getImei() + section;
							Log.v("cj", "des getWmImei: " + newImei);
							cachedImei = newImei;
							wmImei = newImei;
						}

					} else {
						cachedImei = PayConfig.getImei();
						wmImei = PayConfig.getImei();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					wmImei = "86031";
					Random ran = new Random(System.currentTimeMillis() + 35412);
					for (int i = 0; i < 10; i++) {
						wmImei += String.valueOf(ran.nextInt(10));
					}
					Log.v("cj", "ran getWmImei: " + wmImei);
					cachedImei = wmImei;
				}
			}
		} else {
			wmImei = cachedImei;
		}
		return wmImei;
	}

	public static boolean isImsiValid() {
		boolean valid = false;
		// A token is usable only when it is non-null, non-empty and does not start with "0".
		if (PayConfig.getUserToken() != null
				&& !PayConfig.getUserToken().equals("")
				&& !PayConfig.getUserToken().startsWith("0")) {
			valid = true;
		}
		return valid;
	}

	public static boolean isImeiValid() {
		boolean valid = false;
		// Same test as isImsiValid, applied to PayConfig.getImei.
		if (PayConfig.getImei() != null && !PayConfig.getImei().equals("")
				&& !PayConfig.getImei().startsWith("0")) {
			valid = true;
		}
		return valid;
	}

	public static int getVersionCode(Context context)
			throws PackageManager.NameNotFoundException {
		PackageInfo info = context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0);
		return info.versionCode;
	}

	public static boolean isProtocolAgreed(Context context) {
		// Consent is kept in the private preferences file "pay_config_file" and reads as false
		// until setProtocolAgreed has written it.
		SharedPreferences p = context.getSharedPreferences("pay_config_file", Context.MODE_PRIVATE);
		return p.getBoolean("xiuPayAgreeProtocol", false);
	}

	public static void setProtocolAgreed(Context context, boolean agreed) {
		SharedPreferences p = context.getSharedPreferences("pay_config_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putBoolean("xiuPayAgreeProtocol", agreed);
		// commit writes to storage before it returns.
		e.commit();
	}

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static void rotateUp(View view, boolean fillAfter,
			Animation.AnimationListener listener) {
		// Turns the view from 0 to 180 degrees around its own centre in 300 ms; fillAfter keeps
		// the final angle after the animation ends.
		RotateAnimation rotateAnim = new RotateAnimation(0.0f,
				180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(300);
		rotateAnim.setFillAfter(fillAfter);
		rotateAnim.setAnimationListener(listener);
		view.startAnimation(rotateAnim);
	}

	public static void rotateDown(View view, boolean fillAfter,
			Animation.AnimationListener listener) {
		// The reverse of rotateUp, turning from 180 degrees back to 0.
		RotateAnimation rotateAnim = new RotateAnimation(180.0f,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(300);
		rotateAnim.setFillAfter(fillAfter);
		rotateAnim.setAnimationListener(listener);
		view.startAnimation(rotateAnim);
	}

	/**
	 * A single worker thread, so submitted tasks run one at a time in the order they were queued.
	 */
	public static ExecutorService executor = Executors.newFixedThreadPool(1);

}
