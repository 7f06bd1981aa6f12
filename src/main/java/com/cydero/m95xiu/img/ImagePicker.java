package com.cydero.m95xiu.img;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cydero.m95xiu.util.StoragePaths;

import java.io.File;

/**
 * Takes a photo or picks one from the album, then crops it. The results come back to the
 * activity with request code 100 (camera), 101 (album) and 102 (crop; the bitmap under "data").
 * The camera writes to one shared file on external storage.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_ALBUM = 101;
    public static final int REQUEST_CROP = 102;

    private static final String CAPTURE_NAME = "capture_temp.jpg";

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The file the camera writes to. */
    public static File getCaptureFile() {
        File dir = new File(StoragePaths.sdCardPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, CAPTURE_NAME);
    }

    public static File getPhotoFile() {
        return getCaptureFile();
    }

    public static File getTempAvatarFile() {
        return getCaptureFile();
    }

    /** Whether external storage is there to hold the camera's file. */
    public static boolean hasCaptureFile() {
        return isSdCardAvailable();
    }

    public static boolean isPhotoFileReady() {
        return isSdCardAvailable() && getCaptureFile().exists();
    }

    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasCaptureFile()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCaptureFile()));
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Square crop to width x height pixels; the cropped bitmap comes back in the result. */
    public static void cropImage(Activity activity, Uri uri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static void startCrop(Activity activity, Uri uri, int width, int height) {
        cropImage(activity, uri, width, height);
    }
}
