/*
 * Shares titles, text, images and links to WeChat Moments through ShareSDK, and reports each
 * outcome to the caller's OnShareStateListener. Every entry point first calls ShareSDK.initSDK
 * with the given Context. The two image-url-or-text overloads of share hand the work to the
 * OnekeyShare helper. The rest fill a WechatMoments.ShareParams and call share on the platform
 * returned by ShareSDK.getPlatform. The resource-id overload decodes and scales a bitmap, then
 * delegates to the Bitmap overload, which recycles that bitmap once any result arrives.
 */
package com.cydero.android.gamemarket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class WechatShare {

    /**
     * Platform name passed to both OnekeyShare.setPlatform and ShareSDK.getPlatform, so every
     * method here targets WeChat Moments only.
     */
    public static final String WECHATMOMENTS = "WechatMoments";

    /**
     * Receives one code per share: 0 when the platform reports completion, 1 on cancel, 2 on
     * error. Every method calls it without a null check, so callers must pass a listener.
     */
    public interface OnShareStateListener {
        void isSuccess(int type);
    }

    @SuppressWarnings("rawtypes")
    public static void share(Context ctx, String title,
                             String content, final OnShareStateListener listener) {
        // Initialization runs first in every method, before any OnekeyShare or Platform object is
        // built.
        ShareSDK.initSDK(ctx);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(content);
        oks.setPlatform(WECHATMOMENTS);

        // The anonymous listener only turns the three platform outcomes into isSuccess codes; the
        // platform, action and result map are dropped.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.isSuccess(2);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> objectHashMap) {
                listener.isSuccess(0);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.isSuccess(1);
            }
        });

        oks.setSilent(true);
        // show comes last, so the title, text, platform, callback and silent flag are all set
        // before the share starts.
        oks.show(ctx);
    }

    @SuppressWarnings("rawtypes")
    public static void share(Context ctx, String title,
                             String content, String imgUrl, final OnShareStateListener listener) {
        ShareSDK.initSDK(ctx);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(WECHATMOMENTS);

        // title标题
        oks.setTitle(title);

        // text是分享文本
        oks.setText(content);

        if (imgUrl.startsWith("http")) {
            // imageurl:是net的方式
            oks.setImageUrl(imgUrl);
        } else if (!TextUtils.isEmpty(imgUrl)) {
            // imagePath:是本地的方式
            oks.setImagePath(imgUrl);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.isSuccess(2);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> objectHashMap) {
                listener.isSuccess(0);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.isSuccess(1);
            }
        });

        oks.setSilent(true);

        oks.show(ctx);
    }

    /**
     * 分享（网址）
     *
     * @param ctx      上下文
     * @param title    标题
     * @param content  内容
     * @param imgUrl   图片url
     * @param linkUrl  链接url
     * @param listener 分享状态
     */
    public static void share(Context ctx, String title,
                             String content, String imgUrl, String linkUrl,
                             final OnShareStateListener listener) {

        ShareSDK.initSDK(ctx);

        // Unlike the OnekeyShare overloads, this path shares through the platform object directly,
        // so the listener is attached to the platform rather than to a helper.
        Platform platform = ShareSDK.getPlatform(ctx, WECHATMOMENTS);

        WechatMoments.ShareParams shareContent = new WechatMoments.ShareParams();

        shareContent.title = title;//分享标题

        shareContent.text = content;//分享内容

        shareContent.shareType = Platform.SHARE_TEXT;

        shareContent.shareType = Platform.SHARE_WEBPAGE;//分享方式（网页分享）

        //设置图片url
        if (imgUrl.startsWith("http")) {
            shareContent.imageUrl = imgUrl;
        } else if (!TextUtils.isEmpty(imgUrl)) {
            shareContent.imagePath = imgUrl;
        }

        // linkUrl is copied into the params as given, with no check.
        shareContent.url = linkUrl;//分享url添加到朋友圈

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.isSuccess(2);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> objectHashMap) {
                listener.isSuccess(0);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.isSuccess(1);
            }
        }); // 设置分享事件回调

        // share is called only after the listener is attached, so the outcome reaches the caller.
        platform.share(shareContent);
    }

    /**
     * Builds the same webpage params as the linkUrl overload of share and applies the same imgUrl
     * rule; shareUrl is its only caller.
     */
    private static Platform.ShareParams getWechatMomentsShareParams(String title, String content, String imgUrl, String linkUrl) {
        WechatMoments.ShareParams shareContent = new WechatMoments.ShareParams();

        shareContent.title = title;//分享标题

        shareContent.text = content;//分享内容

        shareContent.shareType = Platform.SHARE_TEXT;

        //设置图片url
        if (imgUrl.startsWith("http")) {
            shareContent.imageUrl = imgUrl;
        } else if (!TextUtils.isEmpty(imgUrl)) {
            shareContent.imagePath = imgUrl;
        }

        shareContent.url = linkUrl;//分享url添加到朋友圈

        shareContent.shareType = Platform.SHARE_WEBPAGE;//分享方式（网页分享）

        return shareContent;
    }


    /**
     * Behaves like the linkUrl overload of share, but takes its params from
     * getWechatMomentsShareParams.
     */
    public static void shareUrl(Context ctx, String title, String content, String imgUrl, String linkUrl, final OnShareStateListener listener) {

        ShareSDK.initSDK(ctx);

        Platform platform = ShareSDK.getPlatform(ctx, WECHATMOMENTS);// 设置分享的平台
        Platform.ShareParams shareContent = getWechatMomentsShareParams(title, content, imgUrl, linkUrl);// 设置分享的内容

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.isSuccess(2);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> objectHashMap) {
                listener.isSuccess(0);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.isSuccess(1);
            }
        }); // 设置分享事件回调

        platform.share(shareContent);
    }

    /**
     * 分享（网址）
     *
     * @param ctx      上下文
     * @param title    标题
     * @param content  内容
     * @param bitmap   图片
     * @param linkUrl  链接url
     * @param listener 分享状态
     */
    public static void shareBitmapUrl(Context ctx, String title,
                                      String content, Bitmap bitmap, String linkUrl,
                                      final OnShareStateListener listener) {

        ShareSDK.initSDK(ctx);

        Platform platform = ShareSDK.getPlatform(ctx, WECHATMOMENTS);

        WechatMoments.ShareParams shareContent = new WechatMoments.ShareParams();

        shareContent.title = title;//分享标题

        shareContent.text = content;//分享内容

        shareContent.shareType = Platform.SHARE_TEXT;

        //设置图片
        shareContent.imageData = bitmap;

        shareContent.url = linkUrl;//分享url添加到朋友圈

        shareContent.shareType = Platform.SHARE_WEBPAGE;//分享方式（网页分享）

        // Unlike the Bitmap-only share overload, these callbacks never recycle the bitmap, so the
        // caller keeps ownership of it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.isSuccess(2);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> objectHashMap) {
                listener.isSuccess(0);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.isSuccess(1);
            }
        }); // 设置分享事件回调

        platform.share(shareContent);
    }

    /**
     * Takes ownership of bitmap: whichever of the three outcomes arrives, the bitmap is recycled
     * after the listener runs, so callers must not reuse it afterwards.
     */
    @SuppressWarnings("rawtypes")
    public static void share(Context ctx, String title,
                             String content, final Bitmap bitmap, final OnShareStateListener listener) {

        ShareSDK.initSDK(ctx);

        Platform platform = ShareSDK.getPlatform(ctx, WECHATMOMENTS);

        WechatMoments.ShareParams shareContent = new WechatMoments.ShareParams();

        shareContent.title = title;

        shareContent.text = content;

        shareContent.shareType = Platform.SHARE_TEXT;

        shareContent.shareType = Platform.SHARE_IMAGE;
        // The image travels as in-memory data here, not as a path or url.
        shareContent.imageData = bitmap;

        // the shared bitmap is released once sharing ends
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.isSuccess(2);
                // The isRecycled check stops a bitmap the caller already recycled from being
                // recycled twice. The listener is always notified before the bitmap is released.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> objectHashMap) {
                listener.isSuccess(0);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.isSuccess(1);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });

        platform.share(shareContent);
    }


    /**
     * 分享（图片）
     *
     * @param ctx      上下文
     * @param title    标题
     * @param content  内容
     * @param resId    图片
     * @param listener 分享状态
     */
    @SuppressWarnings("rawtypes")
    public static void share(Context ctx, String title,
                             String content, final int resId, final OnShareStateListener listener) {

        ShareSDK.initSDK(ctx);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of the four used by ARGB_8888, which halves
        // the decoded size.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap bmp = BitmapFactory.decodeStream(ctx.getResources().openRawResource(resId), null, options);
        int bmpHeight = bmp.getHeight();
        int bmpWidth = bmp.getWidth();

        // scale down to at most 600 pixels high
        Matrix matrix = new Matrix();
        float scale;
        // Images under 600 pixels high keep their size. Taller ones are scaled so the height
        // becomes 600; for example, 800x1200 gives scale 0.5 and a 400x600 result. Both axes use
        // the same factor, so the aspect ratio is kept.
        if (bmpHeight < 600)
            scale = 1;
        else
            scale = 600f / bmpHeight;
        matrix.postScale(scale, scale);
        // Passing true as the filter flag smooths the scaled pixels. The scaled copy is what gets
        // shared, and the Bitmap overload recycles it.
        Bitmap newBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
                matrix, true);
        share(ctx, title, content, newBmp, listener);
    }

    /**
     * 停止分享
     */
    public static void stop(Context ctx) {
        // Counterpart to the initSDK call made at the start of each share method.
        ShareSDK.stopSDK(ctx);
    }
}
