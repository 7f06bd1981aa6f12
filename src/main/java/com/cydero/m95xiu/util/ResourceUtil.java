package com.cydero.m95xiu.util;

import android.content.Context;

/**
 * Strings by id in the language the user chose (see LanguageUtil).
 */
public class ResourceUtil {

    public static String getStringById(Context context, int id) {
        return LanguageUtil.getStringById(context, id);
    }

    public static String getString(Context context, int id) {
        return LanguageUtil.getStringById(context, id);
    }
}
