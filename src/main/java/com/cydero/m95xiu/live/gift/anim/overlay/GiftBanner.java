/*
 * Frame-by-frame gift banner. The constructor builds a vertical layout holding an image view and a
 * hidden sender-name view, loads the gift's per-frame durations and checks them against the
 * bitmaps. start() posts a FrameTicker, which reads and updates this object's package-private
 * fields on every tick. stop() ends the ticking by clearing and dropping the handler. The listener
 * gets onImageReady when the loops finish, or straight from the constructor when the data are
 * unusable.
 */
package com.cydero.m95xiu.live.gift.anim.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.StrokeTextView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.chatmessage.ScreenOffsets;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.gift.anim.GiftAnimManager;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.List;

/**
 * 展示依序播放,依顺序展示
 */
public class GiftBanner {

    /**
     * Bound to the constructing thread's Looper. It is null after stop(), which both blocks
     * start() and ends FrameTicker's reposting.
     */
    Handler handler;

    /**
     * Parallel to durations: the frame at index i is shown for durations[i].
     */
    List<Bitmap> bitmaps;
    List<Integer> durations;

    /**
     * Number of completed passes through all frames, compared with repeatCount for equality.
     */
    int loopCount  = 0;
    int frameIndex;

    int repeatCount;

    RoomConfig gift;

    GiftAnimManager.ImageReadyListener callback;

    ImageView imageView;
    View nameView;

    Context context;

    public GiftBanner(Context con, ViewGroup container, RoomConfig cfg, List<Bitmap> bitmaps, GiftAnimManager.ImageReadyListener listener){

        context = con;
        gift = cfg;
        // Visible configs always loop 3 times; others take the gift's animValue through
        // getRepeatCount.
        if(gift.visible) {
            repeatCount = 3;
        }else{
            repeatCount = GiftAnimUtil.getRepeatCount(cfg.rank);
        }
        callback = listener;

        int height = UiUtils.getScreenHeight((Activity) con);
        FrameLayout.LayoutParams rFrameParams;
        // Big gifts (animType 12) fill the container, and others take only their content height.
        // Both are centered, and screens taller than 800 px get an extra 30 dp top margin.
        if(isBigGift(cfg.rank)){
            rFrameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }else {
            rFrameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        rFrameParams.gravity = Gravity.CENTER;
        if(height > 800){
            rFrameParams.topMargin = UiUtils.dpToPx(30.0F);
        }

        LinearLayout layout = new LinearLayout(con);
        layout.setLayoutParams(rFrameParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        container.addView(layout);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        imageView = new ImageView(con);
        imageView.setId(4548);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView);
        // The name view starts hidden; FrameTicker shows it on the first tick, together with the
        // first frame.
        nameView = createNameView();
        if(nameView != null) {
            nameView.setLayoutParams(lp);
            layout.addView(nameView);
            nameView.setVisibility(View.GONE);
        }
        frameIndex = 0;
        handler = new Handler();

        this.bitmaps = bitmaps;

        durations = GiftManager.getInstance().parseGiftIdList(cfg.rank);
        // checkData runs after every field is set. On bad data it stops the handler and calls the
        // listener before the constructor returns, so the listener may be called early.
        checkData();
    }

    private View createNameView(){
        View v = null;

        if(gift != null){
            // Gifts in GiftManager's play-all map get a spannable label. It holds a localized
            // prefix, then the truncated title in white and a newline. A localized middle part and
            // the truncated subtitle in white follow, and then the tag in the gift-name color and
            // size.
            if(GiftManager.getInstance().getAllPlayGiftIds().containsKey(gift.rank)){
                int size = context.getResources().getInteger(R.integer.text_whole_net_anima_nick_name_size);
                int size1 = context.getResources().getInteger(R.integer.text_whole_net_anima_gift_name_size);
                TextView tv = new TextView(context);

                //设置背景
                tv.setBackgroundResource(R.drawable.big_gift_user_name_bg);
                tv.setGravity(Gravity.CENTER);
                //设置文本
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.text_whole_net_anima_base_size));

                tv.setTextColor(context.getResources().getColor(R.color.big_gift_before_nick_name_bg_color));

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.anim_gift_biganimframe_1));

                SpannableString strTitle = new   SpannableString(truncateName(gift.title) + "\n");

                //设置前景色（即字体颜色）
                strTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.white)), 0, strTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With dip=false, AbsoluteSizeSpan treats the integer resource as pixels.
                strTitle.setSpan(new AbsoluteSizeSpan(size, false), 0, strTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(strTitle);
                stringBuilder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.anim_gift_biganimframe_2));

                SpannableString strSubTitle =  new   SpannableString(truncateName(gift.subtitle));

                //设置前景色（即字体颜色）
                strSubTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.white)), 0, strSubTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                strSubTitle.setSpan(new AbsoluteSizeSpan(size, false), 0, strSubTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(strSubTitle);

                SpannableString strTag = new SpannableString(gift.tag);

                //设置前景色（即字体颜色）
                strTag.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.big_gift_gift_name_bg_color)), 0, strTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                strTag.setSpan(new AbsoluteSizeSpan(size1, false), 0, strTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(strTag);
                tv.setText(stringBuilder, TextView.BufferType.SPANNABLE);
                v = tv;
            }else {
                // All other gifts get a bold stroke label: the truncated title plus a localized
                // suffix.
                StrokeTextView tv = new StrokeTextView(context);
                //设置内容的排列方式
                tv.setGravity(Gravity.CENTER);
                tv.setVisibility(View.GONE);
                //设置背景
                tv.setBackgroundResource(R.drawable.gift_user_name_bg);
                tv.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
                tv.setText(truncateName(gift.title) + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.anim_gift_biganimframe__1));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextSize(context.getResources().getDimension(R.dimen.gift_send_nickname_size));
                v = tv;
            }
        }
        return v;
    }

    /**
     * Null becomes empty, and a string longer than 6 characters is cut to 6 plus "..." ("abcdefgh"
     * becomes "abcdef..."). A string of exactly 6 stays as it is.
     */
    private String truncateName(String source){
        if (source == null) {
            source = "";
        } else if (source.length() > 6) {
            source = source.substring(0, 6) + "...";
        }
        return source;
    }

    /**
     * The gift must be known to GiftManager, because the bean is used without a null check.
     */
    private boolean isBigGift(int id){
        return GiftManager.getInstance().getGiftBean(id).getAnimType() == 12;
    }

    /**
     * Posts only when the checks in checkData pass and the handler still exists, so after a failed
     * check or stop() it does nothing. The first frame appears on the handler's next turn.
     */
    public void start(){
        if(bitmaps != null && bitmaps.size() >= 1 && durations != null && durations.size() >= 1 && bitmaps.size() == durations.size() && handler != null){
            handler.post(new FrameTicker(this));
        }
    }
    
    private boolean checkData(){
        boolean ret = true;
        if(bitmaps == null || bitmaps.size() < 1 || durations == null || durations.size() < 1 || bitmaps.size() != durations.size()){
            ret = false;
            // Invalid data do not play: repeatCount goes into ScreenOffsets.baseIndex, the handler
            // stops and the callback is told at once.
            ScreenOffsets.baseIndex = repeatCount;
            stop();
            if(callback != null) {
                callback.onImageReady(imageView);
            }
        }
        return ret;
    }

    public void stop(){
        if(handler != null) {
            // Drops every pending tick; nulling the handler turns a second call into a no-op.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
