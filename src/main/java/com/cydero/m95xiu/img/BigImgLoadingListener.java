/*
 * Reacts to the end of a big-image load that was started in order to save the picture. On success
 * the bitmap is written into the local image cache directory and a toast shows that directory; on
 * failure only an error toast appears. In both cases the loading dialog opened beforehand is
 * dismissed first.
 */
package com.cydero.m95xiu.img;

import android.graphics.Bitmap;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//查看大图的图片Loading状态监听，主要用来处理 存储图片时的toast提示
class BigImgLoadingListener implements ImageLoadingListener {
    final BrowserBigImgActivity activity;

    BigImgLoadingListener(BrowserBigImgActivity browserbigimgactivity) {
        activity = browserbigimgactivity;
    }

    public void onLoadingStarted(String s, View view) {
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {

        DialogUtil.dismissLoadingDialog();
        ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_7));
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        DialogUtil.dismissLoadingDialog();
        // The current time in milliseconds becomes the file name, so each save gets its own file;
        // saveImage adds the .pngx suffix.
        LocalImageCache.saveImage(LocalImageCache.getImageCacheDir(), "" + System.currentTimeMillis(), bitmap);
        ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity__1) + LocalImageCache.getImageCacheDir());
    }

    public void onLoadingCancelled(String s, View view) {
    }
}
