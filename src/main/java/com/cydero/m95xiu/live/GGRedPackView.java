/*
 * A red packet popup placed into the activity's fl_redpack_parent container. show fills it with
 * the sender and amount and posts RedPackCloseTask for 5 s later. A tap sends a grab request
 * through LiveRoomActivity's chat socket or LiveGGActivity's web socket client and marks the
 * packet received. When the close task runs, it either empties the container or calls showOpened,
 * which gives showResult 10 s before RedPackResultTask reports failure. showResult shows success
 * or failure and posts GGRedPackRemoveTask for 1.5 s later; it and show first clear the shared
 * handler's pending tasks.
 */
package com.cydero.m95xiu.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.img.CircleBitmapDrawable;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 红包view
 */
public class GGRedPackView extends RelativeLayout implements OnClickListener {
    private Activity activity;
    private RelativeLayout contentLayout;
    private TextView userNameText;
    private int amount;
    private Handler handler;
    private TextView tipsText;
    private TextView idText;
    private TextView rodText;
    private ImageView sadIcon;
    private ImageView goldTopIcon;
    private ImageView headIcon;
    private int packId;
    /**
     * Found in the activity, not in this view. Every path that drops the packet empties this
     * container.
     */
    FrameLayout redPackContainer;
    /**
     * Set by a tap that sends a grab request, cleared by show and showResult, and read by
     * RedPackCloseTask to choose between showOpened and removal.
     */
    boolean received;
    private ImageView starImage;
    /**
     * The default head image, decoded once. It is set on headIcon before each avatar load starts,
     * and recycle frees it.
     */
    private Bitmap bitmap;
    private CircleBitmapDrawable headDrawable;

    public GGRedPackView(final Activity activity) {
        super(activity);
        init(activity);
    }

    /**
     * The view starts GONE with its content disabled, so taps do nothing until show enables it.
     * The layout's star image must hold an AnimationDrawable, or the cast throws.
     */
    private void init(final Activity activity) {
        this.activity = activity;
        inflate(this.activity, R.layout.red_pack_gg_layout, this);
        redPackContainer = (FrameLayout) this.activity.findViewById(R.id.fl_redpack_parent);
        setVisibility(View.GONE);
        starImage = (ImageView) findViewById(R.id.iv_red_pack_star);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_bg);
        userNameText = (TextView) findViewById(R.id.tv_user);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        idText = (TextView) findViewById(R.id.tv_id);
        idText.setVisibility(View.GONE);
        contentLayout.setEnabled(false);
        rodText = (TextView) findViewById(R.id.tv_rod);
        sadIcon = (ImageView) findViewById(R.id.iv_sad);
        goldTopIcon = (ImageView) findViewById(R.id.iv_gold_top);
        headIcon = (ImageView) findViewById(R.id.iv_head);
        goldTopIcon.setVisibility(View.GONE);
        contentLayout.setOnClickListener(this);
        AnimationDrawable anim = ((AnimationDrawable) starImage.getDrawable());
        anim.start();
        bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.img_user_icon);
        headDrawable = new CircleBitmapDrawable(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_content_bg:
            // In a LiveRoomActivity the grab goes over the chat socket after checkLogin. Any other
            // host is cast to LiveGGActivity once login passes, so the host must be one of these
            // two.
            if (activity instanceof LiveRoomActivity) {
                if (((LiveRoomActivity) activity).checkLogin()) {
                    if (((LiveRoomActivity) activity).getChatSocket() != null) {
                        ((LiveRoomActivity) activity).getChatSocket().grabRedPacket(amount + "", packId + "");
                        received = true;
                        contentLayout.startAnimation(getClickAnimation());
                    }
                } else {
                    // Without login, the packet is dropped by emptying the container.
                    redPackContainer.removeAllViews();

                }
            } else {
                if (activity != null && RoomNavigator.requireLogin(activity)) {
                    if (((LiveGGActivity) activity).getWebSocketClient() != null) {
                        ((LiveGGActivity) activity).getWebSocketClient().rodRed(amount + "", packId + "");
                        received = true;
                        contentLayout.startAnimation(getClickAnimation());
                    }
                } else {
                    redPackContainer.removeAllViews();

                }
            }
            break;
        }
    }

    /**
     * 显示领取红包
     * 
     * @param packId
     * @param amount
     * @param user
     */
    public void show(int packId, int amount, LiveUser user) {
        // A zero amount or a missing sender empties the container and stops.
        if (amount == 0 || user == null) {
            redPackContainer.removeAllViews();
            return;
        }
        // Restores the grab state on every part that showOpened or showResult may have changed:
        // icons, text size, padding, colour and background. idText gets the amount but stays GONE.
        contentLayout.setEnabled(true);
        idText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_ggredpackview__1) + amount);
        rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(15));

        sadIcon.setVisibility(View.GONE);
        goldTopIcon.setVisibility(View.GONE);
        rodText.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
        rodText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_ggredpackview_3));
        rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
        contentLayout.setBackgroundResource(R.drawable.red_pack_rod);
        headIcon.setVisibility(View.VISIBLE);
        headIcon.setImageDrawable(headDrawable);
        ImageLoadHelper.displayCircleImage(user.getHeadUrl(), headIcon, R.drawable.img_user_icon);
        userNameText.setVisibility(View.VISIBLE);
        userNameText.setText(user.getNickname());
        setVisibility(View.VISIBLE);

        // Emptying the container first leaves only this view in it and avoids adding a view that
        // is already attached there.
        redPackContainer.removeAllViews();
        redPackContainer.addView(this);
        this.amount = amount;
        this.packId = packId;
        if (handler == null) {
            handler = new Handler();
        }
        // Cancels the timers of an earlier packet so its close or result task cannot act on this
        // one.
        handler.removeCallbacksAndMessages(null);
        received = false;
        handler.postDelayed(new RedPackCloseTask(this), 5000);
    }

    /**
     * Run by RedPackCloseTask after a tap. It disables further taps, shows the opened art and
     * posts RedPackResultTask for 10 s later. If recycle has nulled the handler, nothing is
     * posted.
     */
    final void showOpened() {
        contentLayout.setEnabled(false);
        sadIcon.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        goldTopIcon.setVisibility(View.GONE);
        headIcon.setVisibility(View.GONE);
        userNameText.setVisibility(View.GONE);
        contentLayout.setBackgroundResource(R.drawable.red_pack_open);
        rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(45));
        rodText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_ggredpackview_4));
        rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
        if (handler != null) {
            handler.postDelayed(new RedPackResultTask(this), 10 * 1000);
        }
    }

    /**
     * Cancels the pending 10 s fallback, then shows either the success art with the winner's
     * nickname in white between two strings or the failure art with all-white text. Either way
     * GGRedPackRemoveTask is posted 1.5 s later, and the handler is recreated if recycle cleared
     * it.
     */
    public void showResult(boolean success, String nickName) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        contentLayout.setEnabled(false);
        received = false;
        if (success) {
            sadIcon.setVisibility(View.GONE);
            goldTopIcon.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(R.drawable.red_pack_receive);
            rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
            SpannableStringBuilder sb = new SpannableStringBuilder(
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_ggredpackview__2));
            sb.append(SpanHelper.coloredText(activity, nickName, com.cj.xinhai.show.pay.R.color.white));
            sb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_ggredpackview_5));
            rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(45));
            rodText.setText(sb, BufferType.SPANNABLE);
        } else {
            sadIcon.setVisibility(View.VISIBLE);
            goldTopIcon.setVisibility(View.GONE);
            contentLayout.setBackgroundResource(R.drawable.red_pack_no_receive);
            SpannableStringBuilder sb = new SpannableStringBuilder(
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_ggredpackview__3));
            sb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white)), 0, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(60));
            rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rodText.setText(sb, BufferType.SPANNABLE);
        }
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new GGRedPackRemoveTask(this), 1500);

    }

    /**
     * Cancels all tasks, drops the handler and recycles the default head bitmap decoded in init.
     */
    public void recycle() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 重置信息
     */
    public void reset() {
        // Cancels pending tasks and empties the container without changing this view's own state;
        // the next show restores that state.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        redPackContainer.removeAllViews();
    }

    /**
     * Scales from 1 to 1.2 around the centre over 200 ms when a grab is sent. fillAfter keeps its
     * default, so the content returns to its normal size.
     */
    private ScaleAnimation getClickAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        return scaleAnimation;
    }
}
