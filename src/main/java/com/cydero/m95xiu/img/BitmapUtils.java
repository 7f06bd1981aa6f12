/*
 * Turns a photo file into a small JPEG byte stream. readCompressedImage checks the storage
 * permission, and decodeScaledFromPath reads only the image bounds. It then picks a sample rate
 * with calculateInSampleSize against a 480x800 box and decodes the downsampled bitmap.
 * compressUnderLimit then lowers the JPEG quality step by step until the output is about 40 KB or
 * less. saveBitmapToFile separately writes a bitmap to a path as JPEG at quality 83.
 */
package com.cydero.m95xiu.img;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.MediaLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
   /**
    * Returns null when context is null or write permission is missing; in the latter case a
    * permission request is started, and the caller must call again after it is granted.
    */
   public static ByteArrayOutputStream readCompressedImage(BaseActivity context, String photoPath){
       ByteArrayOutputStream baos = null;
       if (context!=null) {


           if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
               //没有权限
               MediaLoader.requestStoragePermission(context, null);
           } else {
                baos = decodeScaledFromPath(photoPath);
                return baos;
           }
       }
       return baos;
    }




    private static ByteArrayOutputStream decodeScaledFromPath(String photoPath) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // This first pass with inJustDecodeBounds only fills outWidth and outHeight without
            // allocating pixels, so the sample size can be chosen before the real decode.
            BitmapFactory.decodeFile(photoPath, opts);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = calculateInSampleSize(opts, 480,
                    800);
            Log.i("MainActivity", "inSampleSize:" + opts.inSampleSize);
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inJustDecodeBounds = false;// 需要读取图像像素信息
            Bitmap photoBitmap = BitmapFactory.decodeFile(photoPath, opts);
            if (null != photoBitmap) {

                return compressUnderLimit(photoBitmap);
            }

        // Reached when decodeFile returns null, as for a missing path or a file that is not an
        // image.
        return null;

    }

    // 按较大的边长比例计算采样率
    public static int calculateInSampleSize(BitmapFactory.Options opts,
                                             int reqWidth, int reqHeight) {
        int height = opts.outHeight;
        int width = opts.outWidth;
        int inSampleSize = 1;
        // Example: a 1080x1920 photo gives heightRatio round(1920/800)=2 and widthRatio
        // round(1080/480)=2, so inSampleSize is 2; an image already within 480x800 keeps 1. The
        // larger of the two ratios wins.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

        /**
         * 质量压缩，逐步降低 JPEG 质量直到大小不超过 40kb 或质量降到 0 以下
         *
         * @param image
         * @return ByteArrayOutputStream 文件流
         */
        private static ByteArrayOutputStream compressUnderLimit(Bitmap image) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtil.debug("aaaa", "src baos.length:" + baos.toByteArray().length);

            // Sizes are compared in whole KB (length/1024), so the loop ends once the stream is
            // under 41 KB. Bigger streams take bigger quality steps: a 350 KB first pass drops
            // quality from 100 to 68, and a 50 KB one drops it from 100 to 97.
            while (true) {
                if (baos.toByteArray().length / 1024 > 300) {
                    options -= 32;
                } else
                if (baos.toByteArray().length / 1024 > 200) {
                    options -= 22;
                } else
                if (baos.toByteArray().length / 1024 > 100) {
                    options -= 17;
                } else
                if (baos.toByteArray().length / 1024 > 65) {
                    options -= 6;
                } else
                if (baos.toByteArray().length / 1024 > 47) {
                    options -= 3;
                } else
                if (baos.toByteArray().length / 1024 > 40) {
                    options -= 2;
                } else {
                    break;
                }
                // Checked before recompressing, so when quality would go below zero the stream
                // still holds the last result made at a non-negative quality.
                if (options < 0) {
                    break;
                }
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                LogUtil.debug("aaaa", "options: " + options + "; size: " + baos.toByteArray().length);
            }
            LogUtil.debug("aaaa", "des b.length:" + baos.toByteArray().length);
            return baos;
        }

    /**
     * 保存 bitmap 到指定文件
     *
     * @param bitmap
     * @param fileName
     */
    public static void saveBitmapToFile(Bitmap bitmap, String fileName) {
        // Errors are printed and not rethrown, so the caller gets no result telling whether the
        // write worked; the stream is closed in finally either way.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 83, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

}
