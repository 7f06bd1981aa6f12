/*
 * Static factories build SpannableString pieces for chat messages: text with an absolute size
 * and/or foreground colour from resource ids, a click span that passes a tag to a listener, and
 * single-image spans from drawable resources or image URLs. Every image span uses the same
 * five-character " img " holder, with the span running from index 1 to the end. loadDrawable looks
 * up a URL first in ImageLoader's memory cache, then in its disk cache, and otherwise starts a
 * download and falls back to a resource drawable, so a URL image can show up only on a later call
 * that finds it cached. loadCarDrawable picks a car picture file or a default picture and fits its
 * bounds by screen density.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ColorLinkSpan;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.live.gift.ResourceFileManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

public class SpanHelper {

    /**
     * 获取一个加入字号的新文本
     */
    public static SpannableString sizedText(Context context, String text, int sizeRDimen) {
        SpannableString spannableString = new SpannableString(text);
        // With a null context or empty text, the string is returned with no span.
        if(context !=null && !TextUtils.isEmpty(spannableString)){
            // getDimensionPixelOffset turns the dimension into whole pixels. The span covers the
            // full length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge
            // from taking this size.
            spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelOffset(sizeRDimen)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 获取一个加入字号和颜色的新文本
     */
    public static SpannableString coloredSizedText(Context context, String text, int sizeRDimen, int colorRColor) {
        SpannableString spannableString = new SpannableString(text);
        if(context !=null && !TextUtils.isEmpty(spannableString)){
            spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelOffset(sizeRDimen)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRColor)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 获取一个加入颜色的新文本
     */
    public static SpannableString coloredText(Context context, String text, int colorRColor) {
        SpannableString spannableString = new SpannableString(text);
        if(context !=null){
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRColor)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Colours an existing SpannableString in place and returns the same instance, so the caller's
     * object is changed too; a null string is returned as null.
     */
    public static SpannableString applyColor(Context context, SpannableString spannableString, int colorRColor) {
        if(context != null && spannableString != null){
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRColor)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * @param tag opt 额外的标识，用于区分 onClick 时携带的 view.getTag
     */
    public static SpannableString clickableText(Context context, String text, int colorRColor, View.OnClickListener l, Object tag, boolean underline) {
        // A trailing space is appended and falls inside the span, so the clickable range is one
        // character longer than text.
        SpannableString spannableString = new SpannableString(text + " ");
        if(context != null){
            // The span keeps tag and listener; on click it puts tag on the clicked view before
            // calling l, which can read it back with getTag.
            ColorLinkSpan colorLinkSpan = new TaggedClickSpan(context, colorRColor, tag, l);
            colorLinkSpan.setUnderlined(false);
            spannableString.setSpan(colorLinkSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 具有指定 ImageSpan 的新文本
     */
    public static SpannableString imageSpan(Context context, int drawableRId) {
        // Returns null, not an empty string, when the resource id is not positive or context is
        // null, so callers must check before appending.
        SpannableString result = null;
        if(drawableRId >0 && context != null){
            // The holder is a space, "img" and a space; the span from 1 to 5 draws the picture in
            // place of the last four characters and keeps the leading space as a gap before it.
            result = new SpannableString(" img ");
            Drawable img = context.getResources().getDrawable(drawableRId);
            // An ImageSpan draws within the drawable's bounds, so they are set here to its
            // intrinsic size.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted exactly at index 1 joins the image
            // span, while text inserted at the end does not.
            result.setSpan(span, 1, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableString imageSpanFromUrl(Context context, String url, int size, int defRId, boolean isCenter) {
        SpannableString result = null;
        // loadDrawable has already set the bounds to size by size, so both span kinds draw a
        // square.
        Drawable img = loadDrawable(context, url, size, defRId);
        if (img != null) {
            result = new SpannableString(" img ");
            Object span;
            if (isCenter) {
                // When isCenter is true, ChatMessageFormatter.CenteredImageSpan is used; otherwise
                // the image sits on the text baseline.
                span = new ChatMessageFormatter.CenteredImageSpan(img);
            } else {
                span = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
            }
            result.setSpan(span, 1, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Returns a drawable bounded size by size, or null when nothing is cached and either defRId is
     * -1 or context is null; an empty url skips the caches and the download and goes straight to
     * the default.
     */
    public static Drawable loadDrawable(Context context, String url, int size, int defRId) {
        Bitmap img = null;
        Drawable drawable = null;
        if (!TextUtils.isEmpty(url) && context != null) {
            List<Bitmap> bitmapList = MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                    ImageLoader.getInstance().getMemoryCache());
            if (bitmapList != null && bitmapList.size() > 0) {
                // One URI can have several cached bitmaps at different sizes; the first one found
                // is taken.
                img = bitmapList.get(0);
                LogUtil.log("img_test", "------------来自内存");
            } else {
                File imgPath = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
                if (imgPath != null) {
                    // decodeFile can return null, and then the download branch below runs.
                    img = BitmapFactory.decodeFile(imgPath.getAbsolutePath());
                    LogUtil.log("img_test", "------------来自磁盘");
                }

            }
            if (img != null) {
                drawable = new BitmapDrawable(context.getResources(), img);
            } else {
                LogUtil.log("img_test", "------------没有。。。启动下载");
                ImageSize imageSize = new ImageSize(800, 480);
                // No listener is passed, so this call returns without the image; only a later call
                // can pick it up from the caches if the loader stored it there.
                ImageLoader.getInstance().loadImage(url, imageSize, null);
            }

        }
        // The default resource covers both a missing url or context and an image that is not
        // cached yet; a defRId of -1 means no default.
        if (drawable == null && context != null && defRId != -1) {
            drawable = context.getResources().getDrawable(defRId);
        }

        if (drawable != null) {
            // The bounds are square, size by size, whatever the bitmap's aspect ratio.
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    /**
     * 具有指定 ImageSpan 的新文本
     */
    public static SpannableString sizedImageSpan(Context context, int drawableRId, int width, int height) {
        SpannableString result = null;
        if(drawableRId >0 && context != null){
            Drawable img = context.getResources().getDrawable(drawableRId);
            // The bounds are set to width by height, so the drawable is stretched to fit and its
            // aspect ratio is not kept.
            img.setBounds(0, 0, width, height);
            ImageSpan span = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
            result = new SpannableString(" img ");
            result.setSpan(span, 1, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * 具有指定 ImageSpan 的新文本
     * 图片按照原有大小进行一定倍数的放大（缩小）
     *
     * @param scaleX 水平放大倍数
     * @param scaleY 垂直放大倍数
     */
    public static SpannableString scaledImageSpan(Context context, int drawableRId, float scaleX, float scaleY) {
        SpannableString result = null;
        if(drawableRId >0 && context != null){
            Drawable img = context.getResources().getDrawable(drawableRId);
            // Negative factors are clamped to 0, which gives a zero-sized image; for example, an
            // intrinsic 40x20 drawable with scaleX 1.5 and scaleY 0.5 gets bounds 60x10 after the
            // int cast.
            scaleX = scaleX < 0 ? 0 : scaleX;
            scaleY = scaleY < 0 ? 0 : scaleY;
            img.setBounds(0, 0, (int)(img.getIntrinsicWidth() * scaleX), (int)(img.getIntrinsicHeight() * scaleY));
            ImageSpan span = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
            result = new SpannableString(" img ");
            result.setSpan(span, 1, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Result of loadCarDrawable: usingDefault is true when the car file was missing and the
     * bundled default picture was used; drawable stays null when carId is 0 or context is null.
     */
    public static class DrawableHolder {
        public boolean usingDefault;
        public Drawable drawable;
    }

    public static DrawableHolder loadCarDrawable(Context context, int carId, float scaleX, float scaleY) {
        DrawableHolder holder = new DrawableHolder();
        if(carId !=0 && context != null){
            String gearPath = ResourceFileManager.getInstance().getCarImagePath(carId);
            File filePath = new File(gearPath);
            if(filePath.exists()){
                // BitmapDrawable is built from the file path and decodes the file itself.
                holder.drawable = new BitmapDrawable(context.getResources(), ResourceFileManager.getInstance().getCarImagePath(carId));
            }else{
                holder.usingDefault = true;
                holder.drawable = context.getResources().getDrawable(R.drawable.mall_car_item_car_defult_imag);
            }
            scaleX = scaleX < 0 ? 0 : scaleX;
            scaleY = scaleY < 0 ? 0 : scaleY;
            LogUtil.log("bqt","++++++" + holder.drawable.getIntrinsicHeight());
            // Height cap: if the scaled height would go over dip2px(40), the factor becomes that
            // limit over the intrinsic height, with the width kept in proportion; for example, a
            // limit of 80 and an intrinsic 200x100 picture give factor 0.8 and bounds 160x80.
            if(holder.drawable.getIntrinsicHeight()*scaleY >ToastUtil.dip2px(40.0f)){
                float scaleBili = ToastUtil.dip2px(40.0f) * 1.0f / holder.drawable.getIntrinsicHeight();
                holder.drawable.setBounds(0, 0, (int)(holder.drawable.getIntrinsicWidth() * scaleBili), ToastUtil.dip2px(40.0f));
                LogUtil.log("bqt","++++++" + scaleBili);
            }else{
                // Below the cap, the height is fixed for the exact density values 1.5, 3.0 and
                // 2.0, and any other density uses scaleX and scaleY directly; at 1.5 the width
                // factor comes from 28dp while the height is set to 25dp.
                if(context.getResources().getDisplayMetrics().density == 1.5f){
                    float scaleBili = ToastUtil.dip2px(28.0f)* 1.0f / holder.drawable.getIntrinsicHeight();
                    holder.drawable.setBounds(0, 0, (int)(scaleBili * holder.drawable.getIntrinsicWidth()), ToastUtil.dip2px(25.0f));
                }else if(context.getResources().getDisplayMetrics().density == 3.0f){
                    float scaleBili = ToastUtil.dip2px(35.0f)* 1.0f / holder.drawable.getIntrinsicHeight();
                    holder.drawable.setBounds(0, 0, (int)(scaleBili * holder.drawable.getIntrinsicWidth()), ToastUtil.dip2px(35.0f));
                }else if(context.getResources().getDisplayMetrics().density == 2.0f){
                    float scaleBili = ToastUtil.dip2px(33.0f)* 1.0f / holder.drawable.getIntrinsicHeight();
                    LogUtil.log("bqt",(holder.drawable.getIntrinsicWidth() * scaleBili) + "++++++" + carId);
                    // At density 2.0, a picture whose width at the 33dp height would exceed 170
                    // pixels drops to the 25dp height; for example, a 33dp limit of 66 and an
                    // intrinsic 300x100 picture give width 198, which is over 170.
                    if((int)(holder.drawable.getIntrinsicWidth() * scaleBili) >170){
                        scaleBili = ToastUtil.dip2px(25.0f)* 1.0f / holder.drawable.getIntrinsicHeight();
                        holder.drawable.setBounds(0, 0, (int)(scaleBili * holder.drawable.getIntrinsicWidth()), ToastUtil.dip2px(25.0f));
                    }else{
                        holder.drawable.setBounds(0, 0, (int)(scaleBili * holder.drawable.getIntrinsicWidth()), ToastUtil.dip2px(33.0f));
                    }
                }else
                    holder.drawable.setBounds(0, 0, (int)(holder.drawable.getIntrinsicWidth() * scaleX), (int)(holder.drawable.getIntrinsicHeight() * scaleY));
            }
        }
        return holder;
    }
}
