/*
 * Image-loading listener for the love gift effect. When the bitmap arrives, it adds a full-size
 * RelativeLayout that shows the gift name near the top. It then adds one ImageView of the bitmap
 * per entry of leftOffsetsDefault, sized by love_gift_size in dp, and passes them with four offset
 * arrays to GiftFlyAnimator. The LoveGiftCompleteListener passed along schedules the cleanup.
 * Failure, cancellation or a null bitmap instead clears the container and calls the manager's
 * scheduleNext.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.chatmessage.ScreenOffsets;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftAnimUtil;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftFlyAnimator;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.util.UiUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LoveGiftLoader implements ImageLoadingListener {
    final Activity activity;
    final ViewGroup container;
    final RoomConfig gift;
    final GiftAnimManager owner;

    LoveGiftLoader(GiftAnimManager owner, ViewGroup viewGroup, Activity activity, RoomConfig roomConfig) {
        this.owner = owner;
        this.container = viewGroup;
        this.activity = activity;
        this.gift = roomConfig;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.owner.scheduleNext();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(-1, -1);
            flParams.gravity = 17;
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 14 is CENTER_HORIZONTAL (-1 means TRUE), and ten_gift_tween_margin sets how far
            // below the top the name sits.
            rlParams.addRule(14, -1);
            rlParams.setMargins(0, (int) this.activity.getResources().getDimension(R.dimen.ten_gift_tween_margin), 0, 0);
            // This local container shadows the field and only holds the name; the bitmap views go
            // into the field's view.
            RelativeLayout container = new RelativeLayout(this.activity);
            container.setLayoutParams(flParams);
            this.container.addView(container);
            GiftAnimUtil.addNameView(this.activity, container, rlParams, this.gift.title);
            int[] leftOffsets = ScreenOffsets.leftOffsets(this.activity);
            // The number of bitmap views is this array's length; for example, 6 entries give 6
            // views, all sharing one bitmap and one LayoutParams.
            int[] baseRight = ScreenOffsets.leftOffsetsDefault(this.activity);
            int[] randomRight = ScreenOffsets.lRandomX;
            int[] ranTop = ScreenOffsets.lRandomY;
            ImageView[] woofView = new ImageView[baseRight.length];
            // The integer resource is read as dp, so a value of 30 makes each view dpToPx(30)
            // pixels wide and high; unlike the heart views, adjustViewBounds is not set.
            int giftSize = this.activity.getResources().getInteger(R.integer.love_gift_size);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UiUtils.dpToPx(giftSize), UiUtils.dpToPx(giftSize));
            for (int i = 0; i < baseRight.length; i++) {
                ImageView iv = new ImageView(this.activity);
                iv.setImageBitmap(loadedImage);
                iv.setLayoutParams(params);
                this.container.addView(iv);
                woofView[i] = iv;
            }
            // The arrays go in as random x, leftOffsets, random y and leftOffsetsDefault; the
            // views fly under a LoveGiftCompleteListener, which schedules the cleanup.
            new GiftFlyAnimator(this.activity, this.owner.handler, 15, woofView, randomRight, leftOffsets, ranTop, baseRight, new LoveGiftCompleteListener(this));
            return;
        }
        // A null bitmap is treated like a failed load.
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.owner.scheduleNext();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load also ends this item, so the manager can go on.
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.owner.scheduleNext();
    }
}
