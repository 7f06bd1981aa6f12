/*
 * Reacts to the result of loading a gift image. On success it adds a centered layer holding the
 * sender's name label, creates one icon per screen offset showing the loaded bitmap, and hands the
 * icons to GiftFlyAnimator on the manager's handler. On failure, on cancellation or when the
 * bitmap is null, it clears the container and calls animManager.scheduleNext so the manager can
 * move on. The container, activity and room config are fixed at construction and are only read
 * inside the callbacks.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydero.m95xiu.live.chatmessage.ScreenOffsets;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftAnimUtil;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftFlyAnimator;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.util.UiUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavik.unipay_sdk.R;

/**
 * 图片加载完成后,显示送礼人昵称,并用该图片播放多个图标的飞行动画
 */

class GiftImageListener implements ImageLoadingListener {

    final ViewGroup container;
    final Activity activity;
    final RoomConfig config;
    final GiftAnimManager animManager;

    GiftImageListener(GiftAnimManager manager, ViewGroup con, Activity act, RoomConfig conf){
        animManager = manager;
        container = con;
        activity = act;
        config = conf;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Cleanup-and-advance step, used in the same form for cancellation and for a null bitmap.
        if(container != null) {
            container.removeAllViews();
        }
        animManager.scheduleNext();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage != null){
            RelativeLayout layout = null;
            final RelativeLayout.LayoutParams rLayoutParams;
            FrameLayout.LayoutParams rFrameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rFrameParams.gravity = Gravity.CENTER;
            rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, so the label is horizontally centered, and the
            // gift_tween_margin top margin pushes it down from the layer's top edge.
            rLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            rLayoutParams.setMargins(0, (int) activity.getResources().getDimension(R.dimen.gift_tween_margin), 0, 0);
            layout = new RelativeLayout(activity);

            // The layer fills the container and holds only the name label; the flying icons are
            // added directly to the container.
            layout.setLayoutParams(rFrameParams);
            container.addView(layout);
            GiftAnimUtil.addNameView(activity, layout, rLayoutParams, config.title);

            // One icon is made per entry in startY, so startX, endX and endY must be at least that
            // long or the animator reads past their ends.
            int [] startX = ScreenOffsets.aOffsets(activity);
            int [] startY = ScreenOffsets.aDefaultOffsets(activity);

            int [] endX = ScreenOffsets.aRandomXDefault;
            int [] endY = ScreenOffsets.aRandomYDefault;
            ImageView [] views = new ImageView[startY.length];
            int size = activity.getResources().getInteger(com.dongby.android.mmshow.inter.R.integer.pierce_heart_gift_size);
            // The icon size is a dp value from resources converted to pixels, and this one
            // LayoutParams instance is shared by every icon.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(UiUtils.dpToPx(size), UiUtils.dpToPx(size));
            for(int i = 0; i < startY.length; ++i) {
                ImageView iv = new ImageView(activity);
                iv.setImageBitmap(loadedImage);
                iv.setLayoutParams(lp);
                container.addView(iv);
                views[i] = iv;
            }
            // Traced through the animator's parameter order, icon i moves from (endX[i], endY[i]),
            // the aRandom defaults, to (startX[i], startY[i]), the ScreenOffsets positions. With a
            // 20 ms delay each icon is posted on the manager's handler with the same wait, so they
            // fly together. If that handler is null, no icon is animated.
            new GiftFlyAnimator(
                    activity,
                    animManager.handler,
                    20,
                    views,
                    endX,
                    startX,
                    endY,
                    startY,
                    new AnimCompleteListener(GiftImageListener.this));
        }else{
            if(container != null) {
                container.removeAllViews();
            }
            animManager.scheduleNext();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(container != null) {
            container.removeAllViews();
        }
        animManager.scheduleNext();
    }
}
