/*
 * Runs the live room's top bar. On construction it looks up the header views from the activity,
 * picks the animation toggle icon from saved preferences, and sends clicks on five of those views
 * through one onClick switch. setAnimState slides the anchor head block and the clear-animation
 * button up and out, or back down and in, but only when the state differs from the last one
 * applied. On the hide path the two end listeners set the views GONE once the 400 ms animation
 * finishes.
 */
package com.cydero.m95xiu.live;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.gift.LiveAnimManager;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 管理房间顶部的view（如 关闭按钮 顶部按钮和主播信息）
 */
public class LiveRoomHeaderController implements View.OnClickListener {

    private LiveRoomActivity activity;
    /**
     * Package-visible so HeadAnimEndListener can set it GONE when the hide animation ends.
     */
    RelativeLayout anchorHeadLayout;

    private TextView backButton; // 返回上一个页面的按钮
    private TextView titleText; // 显示标题
    private TextView shareButton; // 分享按钮
    private TextView personInfoButton; // 弹出用户信息按钮
    private RelativeLayout freeGiftLayout;
    /**
     * Package-visible for ClearAnimEndListener. Its icon shows the action a tap will take: the
     * close-anim icon while animations run, the open-anim icon while they are cleared.
     */
    ImageView clearAnimButton;

    /**
     * Last state applied by setAnimState. It starts at AE_INIT, so the first AE_VISIABLE or
     * AE_IN_VISIABLE call always animates.
     */
    private LiveUtil.AnimState animState;
    private AppPrefs liveSettings;
    
    public LiveRoomHeaderController(LiveRoomActivity activity) {
        this.activity = activity;
        liveSettings = AppPrefs.getInstance();
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_free_gift:
                // The free gift is sent with 1 only when the chat socket exists; otherwise the tap
                // does nothing.
                if (activity != null && null != activity.getChatSocket()) {
                    activity.getChatSocket().sendFreeGift(1);
                }
                break;
            case R.id.tv_back_tv:
                activity.exitToWelcome();
                break;
            case R.id.tv_title_share:
                activity.shareRoom();
                break;
            case R.id.tv_person_info:
                RoomNavigator.openUserById(activity, activity.getAnchorBean().anchorId);
                break;
            case R.id.iv_clear_animation: // 清屏
                if (activity != null) {
                    LiveAnimManager gifter = activity.getFloatGiftPanel();
                    if (gifter != null) {
                        // The toggle follows the panel's own animEnabled flag, not this
                        // controller's icon. If the gift panel is null, neither the panel nor the
                        // icon changes.
                        if (gifter.animEnabled) {
                            gifter.clear();
                            clearAnimButton.setImageResource(R.drawable.iv_open_anim_normal);
                        } else {
                            gifter.resumeAll();
                            clearAnimButton.setImageResource(R.drawable.iv_close_anim_normal);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        anchorHeadLayout = (RelativeLayout) activity.findViewById(R.id.rl_anchor_head);
        backButton = (TextView) activity.findViewById(R.id.tv_back_tv);
        titleText = (TextView) activity.findViewById(R.id.tv_topbar_title);
        shareButton = (TextView) activity.findViewById(R.id.tv_title_share);
        personInfoButton = (TextView) activity.findViewById(R.id.tv_person_info);
        freeGiftLayout = (RelativeLayout) activity.findViewById(R.id.rl_free_gift);
        clearAnimButton = (ImageView) activity.findViewById(R.id.iv_clear_animation);
        // The first icon comes from the saved preference rather than the gift panel. A null
        // preferences instance falls through to the open-anim icon.
        if (liveSettings != null && liveSettings.isAnimOn()) {
            clearAnimButton.setImageResource(R.drawable.iv_close_anim_normal);
        } else {
            clearAnimButton.setImageResource(R.drawable.iv_open_anim_normal);
        }

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        personInfoButton.setOnClickListener(this);
        freeGiftLayout.setOnClickListener(this);
        clearAnimButton.setOnClickListener(this);
        // getAnchorBean must be non-null at construction, since its nickname is read here.
        titleText.setText(activity.getAnchorBean().anr_nick_name);

        animState = LiveUtil.AnimState.AE_INIT;
    }

    public void setAnimState(LiveUtil.AnimState state) {
        // A repeat call with the current state does nothing, so a running animation is not
        // restarted.
        if (animState != state) {
            animState = state;
            switch (animState) {
                case AE_IN_VISIABLE:
                    // Over 400 ms the head moves from 0 to -23 dp and fades from alpha 1 to 0.
                    // HeadAnimEndListener then sets it GONE.
                    ObjectAnimator headHideAnim = createAnimator(anchorHeadLayout, 400, 0, -ToastUtil.dpToPx(23.0F), 1, 0);
                    headHideAnim.setInterpolator(new DecelerateInterpolator());
                    headHideAnim.addListener(new HeadAnimEndListener(this));
                    headHideAnim.start();

                    // The button rises farther, by 33 dp, with the same fade and duration.
                    // ClearAnimEndListener hides it at the end.
                    ObjectAnimator openAnimAnim = createAnimator(clearAnimButton, 400, 0, -ToastUtil.dpToPx(33.0F), 1, 0);
                    openAnimAnim.setInterpolator(new DecelerateInterpolator());
                    openAnimAnim.addListener(new ClearAnimEndListener(this));
                    openAnimAnim.start();
                    break;
                case AE_VISIABLE:
                    // The view must be made VISIBLE before animating, because the hide path left
                    // it GONE. It then drops from -23 dp to 0 while fading in.
                    anchorHeadLayout.setVisibility(View.VISIBLE);
                    ObjectAnimator headShowAnim = createAnimator(anchorHeadLayout, 400, -ToastUtil.dpToPx(23.0F), 0, 0, 1);
                    headShowAnim.setInterpolator(new DecelerateInterpolator());
                    headShowAnim.start();

                    clearAnimButton.setVisibility(View.VISIBLE);
                    ObjectAnimator openAnimButtonAnim = createAnimator(clearAnimButton, 400, -ToastUtil.dpToPx(33.0F), 0,
                            0, 1);
                    openAnimButtonAnim.setInterpolator(new DecelerateInterpolator());
                    openAnimButtonAnim.start();
                    break;
                default:
                    break;
            }
        }
    }

    public LiveUtil.AnimState getAnimState() {
        return this.animState;
    }

    /**
     * Builds one animator that changes translationY and alpha together over delttime milliseconds.
     * The int ends are widened to float, so alpha here can only start and end at 0 or 1. The
     * caller must start the animator.
     */
    private ObjectAnimator createAnimator(View view, int delttime, int fromy, int toy, int fromalpha, int toalpha) {
        ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("translationY", fromy, toy),
                PropertyValuesHolder.ofFloat("alpha", fromalpha, toalpha));
        objAnim.setDuration(delttime);
        return objAnim;
    }

}
