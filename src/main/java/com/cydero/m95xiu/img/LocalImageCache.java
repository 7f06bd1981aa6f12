/*
 * Chooses and creates the local folders for saved and info images, and writes or checks bitmaps
 * named <name>.pngx inside them. It picks external storage when it is mounted and the app cache
 * directory otherwise. The storage state is read on every call, so the returned directory can
 * switch between the two roots.
 */
package com.cydero.m95xiu.img;

import android.graphics.Bitmap;
import android.os.Environment;

import com.cydero.m95xiu.application.LokApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalImageCache {

    /**
     * Both roots are fixed when the class loads, which needs the LokApp instance to exist by then.
     */
    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    private static final String cacheStoragePath = LokApp.getInstance().getCacheDir().getPath();

    //返回信息图片文件夹，如果不存在则自动创建
    public static String getInfoDir() {
        String cacheDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = externalStoragePath + "/system/android/data/xiuInfor/";
        } else {
            cacheDir = cacheStoragePath + "/system/android/data/xiuInfor/";
        }
        File file = new File(cacheDir);
        // The result of mkdirs is ignored, so the path is returned even if the folder could not be
        // made.
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return cacheDir;
    }


    //返回保存的图片文件夹，如果不存在则自动创建
    public static String getImageCacheDir() {
        String cacheDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Unlike getInfoDir, this path has no trailing slash, so callers add File.separator.
            cacheDir = externalStoragePath + "/95xiu/imgCache";
        } else {
            cacheDir = cacheStoragePath + "/95xiu/imgCache";
        }
        File file = new File(cacheDir);
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 缓存图片
     *
     * @param fileName 图片名称
     * @param bitmap   图片
     */
    public static void saveImage(String filePath, String fileName, Bitmap bitmap) {
        // A null filePath falls back to the image cache directory; a null bitmap writes nothing.
        if (null == filePath) {
            filePath = getImageCacheDir();
        }

        if (null != bitmap) {
            // 创建文件夹
            File temp = new File(filePath);
            if (!temp.exists()) {
                temp.mkdirs();
            }

            // The content is JPEG at quality 83 despite the .pngx suffix; an existing file of that
            // name is overwritten.
            File file = new File(filePath + File.separator + fileName + ".pngx");
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 83, bos);
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing bos also closes fos, so the second close then has no effect.
                if (bos != null)
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (fos != null)
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * 检测指定图片的名称是否存在于保存的路径
     *
     * @return
     */
    public static boolean hasSavedImage(String fileName) {
        if (fileName != null) {
            // Only looks in getImageCacheDir with the same .pngx naming, so images saved under
            // another filePath are not found.
            File file = new File(getImageCacheDir() + File.separator + fileName
                    + ".pngx");
            return file.exists();
        }
        return false;
    }


}
