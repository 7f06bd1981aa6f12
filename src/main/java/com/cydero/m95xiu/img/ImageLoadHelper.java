/*
 * Wraps the Universal Image Loader singleton and the media store for the image screens.
 * initImageLoader configures the global loader and must run before either display method. Both
 * display methods build per-call options with a placeholder and hand the URI to the shared loader.
 * displayCircleImage also rounds both the placeholder, through CircleBitmapDrawable, and the
 * loaded picture. queryGalleryImagePaths reads the file paths of all images in external media
 * storage.
 */
package com.cydero.m95xiu.img;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadHelper {

    //通用
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Decoded images in memory are limited to 480x800, the same box calculateInSampleSize
        // uses, and only one size per URI is kept in memory. Three threads take tasks in first-in
        // first-out order. The default options use RGB_565, at two bytes per pixel, with memory
        // and disk caching.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .memoryCacheExtraOptions(480, 800) // default = device screen dimensions 内存缓存文件的最大长宽
                .diskCacheExtraOptions(480, 800, null)  // 本地缓存的详细信息(缓存的最大长宽)，最好不要设置这个
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.FIFO) // default 设置图片下载和显示的工作队列排序
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs() // Remove for release app
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void displayImage(String uri, ImageView imageView, int defPicId) {

        // The same defPicId covers loading, an empty URI and failure. resetViewBeforeLoading
        // clears the view's previous image first, which matters when list rows reuse ImageViews.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defPicId)  //在ImageView加载过程中显示图片
                .showImageForEmptyUri(defPicId)  //image连接地址为空时
                .showImageOnFail(defPicId)      //image加载失败
                .cacheInMemory(true)  //加载图片时会在内存中加载缓存
                .cacheOnDisk(true)         //加载图片时会在磁盘中加载缓存
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();

        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }


    //圆图
    public static void displayCircleImage(String uri, ImageView imageView,int defPicId) {

        // The placeholder is decoded on each call. defPicId must be a bitmap resource, since
        // CircleBitmapDrawable reads the decoded bitmap's width and height.
        Bitmap defPic = BitmapFactory.decodeResource(LokApp.getInstance().getApplicationContext().getResources(), defPicId);

        CircleBitmapDrawable cb = new CircleBitmapDrawable(defPic);

        // CircleBitmapDisplayer rounds the downloaded image, while cb keeps the placeholder round
        // as well.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(cb)  //在ImageView加载过程中显示图片
                .showImageForEmptyUri(cb)  //image连接地址为空时
                .showImageOnFail(cb)      //image加载失败
                .cacheInMemory(true)  //加载图片时会在内存中加载缓存
                .cacheOnDisk(true)         //加载图片时会在磁盘中加载缓存
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new CircleBitmapDisplayer())
                .build();

        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * 查询相册中所有图片的路径
     */
    public static List<String> queryGalleryImagePaths(Activity context) {

        List<String> fileList = new ArrayList<>();
        ContentResolver mContentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // All columns are fetched and rows are sorted by bucket (album) name, so paths come
            // out grouped by folder.
            cursor = mContentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            // Any exception, including one from a null cursor, stops the scan; the paths gathered
            // so far are still returned, and the cursor is closed.
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Rows with an empty DATA path are skipped.
                if (!TextUtils.isEmpty(path)){
                    fileList.add(path);
                }
            }
        } catch (Exception e) {
            LogUtil.error("Exception", "getAllImageFlilPath" + e.getMessage());
            e.printStackTrace();
        }finally {
            if (cursor != null)
                cursor.close();
        }
        return fileList;
    }


}
