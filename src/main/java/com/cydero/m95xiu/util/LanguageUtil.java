/*
 * Switches the app's resource locale, remembers the chosen language type in private
 * SharedPreferences, and looks up strings by resource id.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtil {


	public static void setLanguage(Context activity, int languageType) {

		Resources resources = activity.getResources();
	 Configuration config = resources.getConfiguration();
	 DisplayMetrics dm = resources.getDisplayMetrics();
	 // Type 2 selects Simplified Chinese and type 3 Traditional Chinese; types 1 and 4 and any
	 // other value use the device's default locale.
	 switch (languageType) {
		case 1:
			config.locale = Locale.getDefault();
			break;
		case 2:
			config.locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 3:
			config.locale = Locale.TRADITIONAL_CHINESE;
			break;
		case 4:
			config.locale = Locale.getDefault();
			break;
		default:
			config.locale = Locale.getDefault();
			break;
		}
	resources.updateConfiguration(config, dm);
		// The type is saved even when it maps to the default locale, so a later read returns
		// exactly the value passed in.
		saveLanguageType(activity, languageType);
	}
	


	/**
	 * 记录自定义语言的自定义语言类型
	 */
	private static void saveLanguageType(Context activity, int languageType) {
		SharedPreferences mSharedPreferences = activity.getSharedPreferences("language_setting"+".txt", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putInt("language_type", languageType);
		
		// apply writes in the background without blocking the caller.
		mEditor.apply(); 
	}

	/**
	 * 获取存储的自定义语言的自定义语言类型
	 */
	public static int getLanguageType(Context activity) {
		// Builds the same file name that saveLanguageType writes, and returns 1 when nothing was
		// saved.
		SharedPreferences mSharedPreferences = activity.getSharedPreferences("language"+"_setting"+".txt", Context.MODE_PRIVATE);
		return mSharedPreferences.getInt("language_type", 1);
	}

	/**
	 * 根据id获取string中的字符串
	 */
	public static String getStringById(Context context, int id) {
		return context.getResources().getString(id);
	}
}
