package com.cydero.m95xiu.util;

import android.os.Environment;

/**
 * 存储路径 - SD卡路径、目录名
 * Storage paths - SD card path and directory names.
 */
public class StoragePaths {

    public static final String sdCardPath = Environment
            .getExternalStorageDirectory() + "";
    public static String familyInfoDir = "family_info";
}
