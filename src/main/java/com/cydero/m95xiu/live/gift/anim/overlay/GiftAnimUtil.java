/*
 * Static helpers for gift animations, each keyed by a gift id looked up through GiftManager. They
 * scale frame bitmaps to a share of the screen width, build a looping frame animation and add the
 * sender-name label. They also play the gift's sound and read per-gift repeat and duration values,
 * with fallbacks.
 */
package com.cydero.m95xiu.live.gift.anim.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.StrokeTextView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.sound.SoundEffect;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.List;

public class GiftAnimUtil {

    /**
     * The context must be an Activity, since it is cast to one to read the screen width.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int gift){
        //按屏幕宽度缩放图片
        int backImageWidth, backImageHeight;
        Activity activity = (Activity)context;
        int screenWidth = UiUtils.getScreenWidth(activity);
        GiftBean gb = GiftManager.getInstance().getGiftBean(gift);
        // The target width is 65% of the screen width for animType 11 or an unknown gift, 50% for
        // animType 0, and the full width otherwise. The compound assignment truncates to int, so
        // 1080 becomes 702 or 540.
        if (gb != null) {
            int animType = gb.getAnimType();
            if (animType == 11) {
                screenWidth *= 0.65;
            }
            if (animType == 0) {
                screenWidth *= 0.5;
            }
        } else {
            screenWidth *= 0.65;
        }
        backImageWidth = bitmap.getWidth();
        backImageHeight = bitmap.getHeight();
        // The same factor is used on both axes, which keeps the aspect ratio. For example, a 360
        // px wide frame with a 540 px target gives scale 1.5.
        float scale = screenWidth *1.0f / backImageWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, backImageWidth, backImageHeight, matrix, true);
    }

    /**
     * Returns null when the gift is unknown, when either list is null, empty or differs in size
     * from the other, or when scaling any frame throws.
     */
    public static AnimationDrawable buildAnimation(Context context, int gift, List<Bitmap> bitmapList){

        AnimationDrawable animationDrawable = new AnimationDrawable();
        GiftBean gb = GiftManager.getInstance().getGiftBean(gift);
        if(gb == null){
            return null;
        }
        List<Integer> durations = GiftManager.getInstance().parseGiftIdList(gift);
        if(durations == null || bitmapList == null ){
            return null;
        }
        LogUtil.log("aaaa", "count:" + gb.getAnimsCount() + ";bmp size:" + bitmapList.size());
        LogUtil.log("aaaa", "durations.size():"+durations.size());
        if(durations.size() >= 1 && bitmapList.size() >= 1 && durations.size() == bitmapList.size()) {
            // The loop bound is getAnimsCount, not the list size. A larger count makes get throw,
            // which is caught and returns null; a smaller count drops the trailing frames. Null
            // bitmaps are logged and get no frame.
            for (int i = 0; i < gb.getAnimsCount(); i++) {
                try {
                    if (bitmapList.get(i) != null) {
                        Bitmap bitmap = scaleBitmap(context, bitmapList.get(i), gift);
                        animationDrawable.addFrame(new BitmapDrawable(context.getResources(), bitmap), durations.get(i));
                        LogUtil.log("aaaa", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.anim_gift_giftanimutil__1));
                    } else {
                        LogUtil.log("aaaa", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.anim_gift_giftanimutil__2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }else{
            return null;
        }
        animationDrawable.setOneShot(false); //这里一定要设置false，否则不会循环播放
        return animationDrawable;
    }

    /**
     * titleStr must be non-null. A name longer than 6 characters is cut to its first 6 plus "...",
     * and a localized suffix is then appended.
     */
    public static void addNameView(Context context, ViewGroup container, ViewGroup.LayoutParams lp, String titleStr){
        String title = titleStr;
        if (title.length() > 6) {
            title = title.substring(0, 6) + "...";
        }
        StrokeTextView title_text = new StrokeTextView(context);
        title_text.setLayoutParams(lp);
        title_text.setGravity(Gravity.CENTER);
        title_text.setBackgroundResource(R.drawable.gift_user_name_bg);
        title_text.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        title_text.setText(title + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.anim_gift_giftanimutil__3));
        title_text.setEllipsize(TextUtils.TruncateAt.END);
        title_text.setTypeface(Typeface.DEFAULT_BOLD);
        title_text.setTextSize(context.getResources().getDimension(R.dimen.gift_send_nickname_size));
        container.addView(title_text);
    }


    public static void boostPopularity(int gift){
        // Plays only when audio is on. The gift's animAudio key is looked up in the app's sound
        // map. An unknown gift or an empty key falls back to "gs_02", and a key missing from the
        // map plays nothing.
        if (AppPrefs.getInstance().isAudioOn()) {
            SoundEffect popularitySound = null;
            GiftBean gb = GiftManager.getInstance().getGiftBean(gift);
            if (gb != null) {
                String sound = gb.getAnimAudio();
                if (sound != null && !sound.equals(""))
                    popularitySound = (SoundEffect) LokApp.getInstance().getAppManager().getSounds()
                            .get(sound);
                else
                    popularitySound = (SoundEffect) LokApp.getInstance()
                            .getAppManager().getSounds().get("gs_02");
            } else
                popularitySound = (SoundEffect) LokApp.getInstance()
                        .getAppManager().getSounds().get("gs_02");
            if (popularitySound != null)
                popularitySound.boost(100f);
        }
    }

    /**
     * Reads the same animValue as getDisplayDuration, but uses it as a repeat count; 0 or an
     * unknown gift gives 3.
     */
    public static int getRepeatCount(int rank){
        GiftBean gb = GiftManager.getInstance().getGiftBean(rank);
        int ret = 3;
        if (gb != null) {
            ret = gb.getAnimValue();
            if(ret == 0){
                ret = 3;
            }
        }
        return ret;
    }

    /**
     * Reads animValue as milliseconds; 0 or an unknown gift gives 3000.
     */
    public static int getDisplayDuration(int rank){
        GiftBean gb = GiftManager.getInstance().getGiftBean(rank);
        int ret = 3000;
        if (gb != null) {
            ret = gb.getAnimValue();
            if(ret == 0){
                ret = 3000;
            }
        }
        return ret;
    }
}
