/*
 * Image-loading listener for the heart gift effect. When the bitmap arrives, it adds a full-size
 * RelativeLayout that shows the gift name near the bottom. It then adds one ImageView of the
 * bitmap per entry of hOffsetsDefault, sized by heart_gift_size in dp, and passes them with four
 * offset arrays to GiftFlyAnimator. The HeartGiftCompleteListener passed along schedules the
 * cleanup. Failure, cancellation or a null bitmap instead clears the container and calls the
 * manager's scheduleNext.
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

class HeartGiftLoader implements ImageLoadingListener {
    final Activity activity;
    final ViewGroup container;
    final RoomConfig gift;
    final GiftAnimManager owner;

    HeartGiftLoader(GiftAnimManager owner, ViewGroup viewGroup, Activity activity, RoomConfig roomConfig) {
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
            // Rules 14 and 12 are CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM (-1 means TRUE), and
            // heart_gift_tween_margin raises the name above the bottom edge.
            rlParams.addRule(14, -1);
            rlParams.addRule(12, -1);
            rlParams.setMargins(0, 0, 0, (int) this.activity.getResources().getDimension(R.dimen.heart_gift_tween_margin));
            // This local container shadows the field and only holds the name; the bitmap views go
            // into the field's view.
            RelativeLayout container = new RelativeLayout(this.activity);
            container.setLayoutParams(flParams);
            this.container.addView(container);
            GiftAnimUtil.addNameView(this.activity, container, rlParams, this.gift.title);
            int[] baseLeft = ScreenOffsets.horizontalOffsets(this.activity);
            // The number of bitmap views is this array's length; for example, 4 entries give 4
            // views, all sharing one bitmap and one LayoutParams.
            int[] leftOffsets = ScreenOffsets.hOffsetsDefault(this.activity);
            int[] randomRight = ScreenOffsets.hRandomX;
            int[] ranTop = ScreenOffsets.hRandomY;
            ImageView[] woofView = new ImageView[leftOffsets.length];
            // The integer resource is read as dp, so a value of 30 makes each view dpToPx(30)
            // pixels wide and high.
            int giftSize = this.activity.getResources().getInteger(R.integer.heart_gift_size);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UiUtils.dpToPx(giftSize), UiUtils.dpToPx(giftSize));
            for (int i = 0; i < leftOffsets.length; i++) {
                ImageView iv = new ImageView(this.activity);
                iv.setImageBitmap(loadedImage);
                // adjustViewBounds lets each view resize its bounds to keep the bitmap's aspect
                // ratio within the given size.
                iv.setAdjustViewBounds(true);
                iv.setLayoutParams(params);
                this.container.addView(iv);
                woofView[i] = iv;
            }
            // The arrays go in as random x, horizontalOffsets, random y and hOffsetsDefault;
            // unlike the 520 effect, no background or inflated layout is added.
            new GiftFlyAnimator(this.activity, this.owner.handler, 15, woofView, randomRight, baseLeft, ranTop, leftOffsets, new HeartGiftCompleteListener(this));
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
