/*
 * Image-loading listener that builds the 520 gift effect once the gift bitmap arrives. On success
 * it stacks four things in the container: a full-size animated background, a centred
 * RelativeLayout holding the gift name, one small ImageView of the bitmap per offset entry, and an
 * inflated anim_520 layout whose root Gift520ShowTask reveals 2800 ms later. GiftFlyAnimator then
 * animates the bitmap views and reports to a Gift520CompleteListener, which schedules the cleanup.
 * Failure, cancellation or a null bitmap instead clears the container and calls the manager's
 * scheduleNext.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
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

class Gift520Loader implements ImageLoadingListener {
    final Activity activity;
    final ViewGroup container;
    final RoomConfig gift;
    final GiftAnimManager owner;

    Gift520Loader(GiftAnimManager owner, ViewGroup viewGroup, Activity activity, RoomConfig roomConfig) {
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
            ImageView iamgeView = new ImageView(this.activity);
            // The cast below assumes anim_medal_bg yields an AnimationDrawable; the drawable is
            // kept so the cleanup task can stop it.
            iamgeView.setBackgroundResource(R.anim.anim_medal_bg);
            iamgeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.container.addView(iamgeView);
            AnimationDrawable drawable = (AnimationDrawable) iamgeView.getBackground();
            drawable.start();
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(-1, -1);
            // Gravity 17 centres the holder, rule 14 is CENTER_HORIZONTAL (-1 means TRUE), and
            // gift520_tween_margin sets the name's top offset.
            flParams.gravity = 17;
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(-2, -2);
            rlParams.addRule(14, -1);
            rlParams.setMargins(0, (int) this.activity.getResources().getDimension(R.dimen.gift520_tween_margin), 0, 0);
            // This local container shadows the field: the field is the manager's target view, and
            // this one only holds the name.
            RelativeLayout container = new RelativeLayout(this.activity);
            container.setLayoutParams(flParams);
            this.container.addView(container);
            // The layout is inflated with no parent and added to the container near the end;
            // Gift520ShowTask later makes its rl_anim_520_root visible and scales it.
            View view2 = LayoutInflater.from(this.activity).inflate(R.layout.anim_520, null);
            RelativeLayout rLayout = (RelativeLayout) view2.findViewById(R.id.rl_anim_520_root);
            // If the handler is null, the root is never revealed, but the bitmap views still fly.
            if (this.owner.handler != null) {
                this.owner.handler.postDelayed(new Gift520ShowTask(this, rLayout, view2), 2800);
            }
            GiftAnimUtil.addNameView(this.activity, container, rlParams, this.gift.title);
            int[] leftOffsets = ScreenOffsets.fiveWidthOffsets(this.activity);
            int[] baseLeft = ScreenOffsets.fiveHeightOffsets(this.activity);
            int[] randomRight = ScreenOffsets.fiveHeightRandomX;
            int[] randomTop = ScreenOffsets.fiveHeightRandomY;
            ImageView[] woofView = new ImageView[baseLeft.length];
            // All bitmap views share this one 15x15 dp LayoutParams and the same bitmap; their
            // count is the length of the height offsets, e.g. 3 entries give 3 views.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UiUtils.dpToPx(15.0f), UiUtils.dpToPx(15.0f));
            for (int i = 0; i < baseLeft.length; i++) {
                ImageView iv = new ImageView(this.activity);
                iv.setImageBitmap(loadedImage);
                iv.setLayoutParams(params);
                this.container.addView(iv);
                woofView[i] = iv;
            }
            // Added last, so the inflated layout draws above the background, name and bitmap
            // views.
            this.container.addView(view2);
            // The animator is not kept in a field; the arrays go in as random x, width offsets,
            // random y and height offsets, and the third argument is 1 where the heart and love
            // loaders pass 15.
            new GiftFlyAnimator(this.activity, this.owner.handler, 1, woofView, randomRight, leftOffsets, randomTop, baseLeft, new Gift520CompleteListener(this, drawable));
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
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.owner.scheduleNext();
    }
}
