/*
 * A red-pack popup for a live room or the fruit game that shows who sent a packet, sends a grab
 * request when tapped and then shows the result. show puts the view alone into the activity's
 * fl_redpack_parent frame and starts a 5 second RedPackTimeoutTask on a lazily created Handler. If
 * a grab was sent by then, the popup moves to an opened state, and 10 seconds later a failure
 * result is shown. showResult cancels every pending task, shows success or failure, and 1.5
 * seconds later RedPackDismissTask empties the parent. The clicked flag and parentLayout are
 * package-visible so that these tasks can read them.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.img.CircleBitmapDrawable;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

public class FruitGameRedPackView extends RelativeLayout implements View.OnClickListener {

    private Activity activity;
    private ImageView starView;
    private RelativeLayout contentLayout;
    private TextView userNameText;
    private TextView tipsText;
    private TextView idText;
    private ImageView sadIcon;
    private ImageView goldIcon;
    private ImageView headIcon;
    private TextView rodText;
    /**
     * The count and id are stored by show and sent, as strings, with the grab request when the
     * packet is tapped.
     */
    private int redPackCount;
    private int redPackId;
    /**
     * The frame that holds the popup; the timeout and dismiss tasks empty it directly.
     */
    FrameLayout parentLayout;
    /**
     * Created on first use in show or showResult; release sets it to null, and after that
     * showOpenedState schedules nothing.
     */
    private Handler handler;
    /**
     * True once a grab request has been sent for the current packet; RedPackTimeoutTask reads it
     * to choose between the opened state and removing the popup.
     */
    boolean clicked;

    private Bitmap iconBitmap;
    private CircleBitmapDrawable iconDrawable;

    public FruitGameRedPackView(Activity activity) {
        super(activity);
        init(activity);
    }

    private void init(Activity activity) {
        this.activity = activity;
        // The layout is inflated into this view itself, and the parent frame is looked up in the
        // activity, so the activity's layout must contain fl_redpack_parent.
        inflate(this.activity, R.layout.red_pack_gg_layout, this);
        parentLayout = (FrameLayout) activity.findViewById(R.id.fl_redpack_parent);
        setVisibility(View.GONE);
        starView = (ImageView) findViewById(R.id.iv_red_pack_star);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_bg);
        userNameText = (TextView) findViewById(R.id.tv_user);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        idText = (TextView) findViewById(R.id.tv_id);
        idText.setVisibility(View.GONE);
        // The content stays disabled until show enables it, so taps before a packet is shown have
        // no effect.
        contentLayout.setEnabled(false);
        rodText = (TextView) findViewById(R.id.tv_rod);
        sadIcon = (ImageView) findViewById(R.id.iv_sad);
        goldIcon = (ImageView) findViewById(R.id.iv_gold_top);
        headIcon = (ImageView) findViewById(R.id.iv_head);
        goldIcon.setVisibility(View.GONE);

        contentLayout.setOnClickListener(this);

        // The star image must be an AnimationDrawable in the layout; it starts looping once here.
        AnimationDrawable starAnim = (AnimationDrawable) starView.getDrawable();
        starAnim.start();

        // The default user bitmap, wrapped in a circle drawable, is the placeholder avatar used by
        // show; release recycles it.
        iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_user_icon);
        iconDrawable = new CircleBitmapDrawable(iconBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_content_bg:

                // In a live room, a failed login check removes the popup; otherwise the grab goes
                // over the chat socket, and if the socket is null nothing happens, so the timeout
                // later removes the popup.
                if (activity instanceof LiveRoomActivity) {
                    if (!((LiveRoomActivity) activity).checkLogin()) {
                        parentLayout.removeAllViews();
                    } else {
                        //点击领取
                        if (((LiveRoomActivity) activity).getChatSocket() != null) {
                            ((LiveRoomActivity) activity).getChatSocket().grabRedPacket(redPackCount + "", redPackId + "");
                            clicked = true;
                            contentLayout.startAnimation(getClickAnimation());
                        }
                    }
                } else  if (activity != null && RoomNavigator.requireLogin(activity)) {
                    //点击领取
                    if (((LiveFruitGameActivity) activity).getClient() != null) {
                        ((LiveFruitGameActivity) activity).getClient().sendRedEnvelope(redPackCount + "", redPackId + "");
                        clicked = true;
                        contentLayout.startAnimation(getClickAnimation());
                    }
                } else {
                    parentLayout.removeAllViews();
                }
                break;
        }
    }

    public void show(int redPackId, int count, LiveUser user) {
        // A zero count or a null user clears the parent and shows nothing, so show(7, 0, user)
        // only empties the frame.
        if (count == 0 || user == null) {
            parentLayout.removeAllViews();
            return;
        }
        // These steps reset every element changed by the opened or result states, because the same
        // view is reused for each new packet.
        contentLayout.setEnabled(true);
        idText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fruitgame_fruitgameredpackview__1) + count);
        rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(15));
        sadIcon.setVisibility(GONE);
        goldIcon.setVisibility(GONE);
        rodText.setVisibility(VISIBLE);
        tipsText.setVisibility(VISIBLE);
        rodText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fruitgame_fruitgameredpackview_3));
        rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
        contentLayout.setBackgroundResource(R.drawable.red_pack_rod);
        headIcon.setVisibility(View.VISIBLE);
        // The placeholder circle drawable is shown first, and then the avatar URL is loaded in a
        // circle over it.
        headIcon.setImageDrawable(iconDrawable);
        ImageLoadHelper.displayCircleImage(user.getAvatarUrl(), headIcon, R.drawable.img_user_icon);
        userNameText.setVisibility(View.VISIBLE);
        userNameText.setText(user.getNickname());

        setVisibility(View.VISIBLE);
        // The parent is emptied before adding, so this popup is always its only child.
        parentLayout.removeAllViews();
        parentLayout.addView(this);
        redPackCount = count;
        this.redPackId = redPackId;
        if (handler == null) {
            handler = new Handler();
        }
        // Earlier pending tasks are cancelled so only this popup's timeout remains.
        handler.removeCallbacksAndMessages(null);
        // The flag is cleared for the new packet, so a grab sent for an earlier packet does not
        // count toward this timeout.
        clicked = false;
        handler.postDelayed(new RedPackTimeoutTask(this), 5 * 1000);
    }

    /**
     * 领取时间已过，或者操作失败，进入拆开状态
     */
    final void showOpenedState() {
        // The opened state disables taps and keeps only the text, with larger bottom padding, on
        // the red_pack_open background.
        contentLayout.setEnabled(false);
        sadIcon.setVisibility(GONE);
        tipsText.setVisibility(GONE);
        goldIcon.setVisibility(GONE);
        headIcon.setVisibility(GONE);
        userNameText.setVisibility(GONE);
        contentLayout.setBackgroundResource(R.drawable.red_pack_open);
        rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(45));
        rodText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fruitgame_fruitgameredpackview_4));
        rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
        // When a grab was sent but no result has arrived, the failure result follows 10 seconds
        // later; a result arriving earlier cancels this through showResult.
        if (handler != null) {
            handler.postDelayed(new RedPackFailTask(this), 10 * 1000);
        }
    }

    /**
     * 显示结果
     */
    public void showResult(boolean success, String gold) {
        // Any pending timeout or fail task is cancelled first, so a result that arrives in time
        // replaces the timed chain.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        contentLayout.setEnabled(false);
        clicked = false;
        if (success) {
            sadIcon.setVisibility(GONE);
            goldIcon.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(R.drawable.red_pack_receive);
            rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
            // The success text is built as a prefix string, then the gold amount coloured white,
            // then a suffix string.
            SpannableStringBuilder ssb = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fruitgame_fruitgameredpackview__2));
            ssb.append(SpanHelper.coloredText(activity, gold, com.cj.xinhai.show.pay.R.color.white));
            ssb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fruitgame_fruitgameredpackview_5));
            rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(45));
            rodText.setText(ssb, TextView.BufferType.SPANNABLE);
        } else {
            sadIcon.setVisibility(VISIBLE);
            goldIcon.setVisibility(GONE);
            contentLayout.setBackgroundResource(R.drawable.red_pack_no_receive);
            // The failure message is coloured white across its whole length, and it is shown at
            // 14sp with 60dp bottom padding, compared with 17sp and 45dp on success.
            SpannableStringBuilder ssb = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fruitgame_fruitgameredpackview__3));
            ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white)), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(60));
            rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rodText.setText(ssb, TextView.BufferType.SPANNABLE);
        }

        if (handler == null) {
            handler = new Handler();
        }
        // Both outcomes dismiss the popup 1.5 seconds later by emptying the parent.
        handler.postDelayed(new RedPackDismissTask(this), 1500);
    }

    public void release() {
        // Pending tasks are cancelled and the handler is dropped, so no timed step runs after
        // release unless show creates a new handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (iconBitmap != null) {
            iconBitmap.recycle();
        }
    }

    public void dismiss() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // This detaches the popup from parentLayout and keeps its own children.
        parentLayout.removeView(this);
    }

    private ScaleAnimation getClickAnimation() {
        // The view scales from 1.0 to 1.2 about its centre over 200 ms as feedback for a tap.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        return scaleAnimation;
    }

}
