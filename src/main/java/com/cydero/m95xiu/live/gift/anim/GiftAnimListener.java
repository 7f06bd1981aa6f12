/*
 * Runs the gift animation once the image loader has the gift image. On success it inflates
 * anim_999 into the container, hides the heart and both head frames, loads the two avatars, and
 * posts HeadSlideRunnable at 1.3 s and HeartFloatRunnable at 7.3 s. It then adds one 15 dp copy of
 * the gift image per vertical offset and passes them to GiftFlyAnimator, whose end callback leads
 * to cleanup. A null bitmap, a failure or a cancellation instead empties the container and calls
 * scheduleNext.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.ScreenOffsets;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftFlyAnimator;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GiftAnimListener implements ImageLoadingListener {
    final ViewGroup container;
    final Activity activity;
    final RoomConfig user;
    final GiftAnimManager manager;

    GiftAnimListener(GiftAnimManager manager, ViewGroup container, Activity activity, RoomConfig user) {
        this.manager = manager;
        this.container = container;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.manager.scheduleNext();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // -2 is WRAP_CONTENT and addRule(14, -1) is CENTER_HORIZONTAL set to TRUE. With a top
            // margin of gift999_tween_margin, these params are not applied here; they go through
            // HeadSlideRunnable to GiftAnimUtil.addNameView.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(14, -1);
            params.setMargins(0, (int) this.activity.getResources().getDimension(R.dimen.gift999_tween_margin), 0, 0);
            View layout = LayoutInflater.from(this.activity).inflate(R.layout.anim_999, null);
            this.container.addView(layout);
            FrameLayout head_left = (FrameLayout) layout.findViewById(R.id.fl_left_head_anim);
            FrameLayout head_right = (FrameLayout) layout.findViewById(R.id.fl_right_head_anim);
            ImageView iv_head_left = (ImageView) layout.findViewById(R.id.iv_head_left_img);
            ImageView iv_head_right = (ImageView) layout.findViewById(R.id.iv_head_right_img);
            ImageView iv_gift_999 = (ImageView) layout.findViewById(R.id.iv_heart_fish);
            // 8 is View.GONE, so the heart and both heads stay hidden until their delayed
            // runnables set them visible.
            iv_gift_999.setVisibility(8);
            head_left.setVisibility(8);
            head_right.setVisibility(8);
            // The left head shows user.imageUrl and the right shows user.linkUrl.
            ImageLoadHelper.displayImage(this.user.imageUrl, iv_head_left, R.drawable.img_user_icon);
            ImageLoadHelper.displayImage(this.user.linkUrl, iv_head_right, R.drawable.img_user_icon);
            if (this.manager.handler != null) {
                this.manager.handler.postDelayed(new HeadSlideRunnable(this, head_left, head_right, layout, params), 1300);
            }
            if (this.manager.handler != null) {
                this.manager.handler.postDelayed(new HeartFloatRunnable(this, iv_gift_999), 7300);
            }
            int[] x_o_a = ScreenOffsets.nineWidthOffsets(this.activity);
            int[] y_o_a = ScreenOffsets.nineHeightOffsets(this.activity);
            int[] x_o_r = ScreenOffsets.nineHeightRandomX;
            int[] y_o_r = ScreenOffsets.nineHeightRandomY;
            // ivs gets one slot per entry of y_o_a, so nine y offsets give nine flying copies.
            ImageView[] ivs = new ImageView[y_o_a.length];
            // All copies share this one 15 dp square LayoutParams instance.
            ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(ToastUtil.dpToPx(15.0f), ToastUtil.dpToPx(15.0f));
            int i = 0;
            while (i < y_o_a.length) {
                ImageView iv = new ImageView(this.activity);
                iv.setImageBitmap(loadedImage);
                iv.setLayoutParams(vl);
                this.container.addView(iv);
                ivs[i] = iv;
                i++;
            }
            // No reference to the animator is kept. Its GiftEndCallback posts the cleanup 18
            // seconds after it reports a result.
            new GiftFlyAnimator(this.activity, this.manager.handler, 1, ivs, x_o_r, x_o_a, y_o_r, y_o_a, new GiftEndCallback(this));
            // Returning here keeps the failure cleanup below from running on success.
            return;
        }
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.manager.scheduleNext();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.manager.scheduleNext();
    }
}
