/*
 * Drives the top header of the fruit game screen. The constructor looks up the header views on the
 * activity, wires the back button, hides the share and person-info views and sets the title.
 * setState plays a 400 ms slide-and-fade on the header block when the state changes to visible or
 * invisible. The show animation's listener later schedules a reset through the activity, and the
 * hide listener sets the block GONE once it has faded out. The activity's content must already be
 * set before construction, because every view is found on it.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 处理主播头部信息逻辑。
 */
public class FruitGameAnchorPanel implements View.OnClickListener{
    LiveFruitGameActivity activity;

    /**
     * 主播头部显示隐藏控制块。
     */
    RelativeLayout anchorHead;

    /**
     * 返回按钮。
     */
    private TextView backButton;

    /**
     * 主标题。
     */
    private TextView titleText;

    /**
     * 分享按钮。
     */
    private TextView shareText;

    /**
     * 个人信息按钮。
     */
    private TextView personInfoText;

    /**
     * Last state passed to setState. It starts as AE_INIT, so the first request for either visible
     * or invisible always animates.
     */
    private LiveUtil.AnimState state;

    public FruitGameAnchorPanel(LiveFruitGameActivity activity) {
        this.activity = activity;
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Only the back button registers this listener, so this is the only id acted on;
            // finishing closes the whole activity.
            case R.id.tv_back_tv:
                this.activity.finish();
                break;
            default:
                break;
        }
    }

    //region 布局配置函数。
    private void initViews(){
        //找布局
        anchorHead = (RelativeLayout)activity.findViewById(R.id.rl_anchor_head);
        backButton = (TextView)activity.findViewById(R.id.tv_back_tv);
        titleText = (TextView)activity.findViewById(R.id.tv_topbar_title);
        shareText = (TextView)activity.findViewById(R.id.tv_title_share);
        personInfoText = (TextView)activity.findViewById(R.id.tv_person_info);
        //设监听
        backButton.setOnClickListener(this);
        //set状态
        shareText.setVisibility(View.INVISIBLE);
        personInfoText.setVisibility(View.INVISIBLE);
        titleText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.live_fruitgame_livefruitgameanchorinfo_1));
        state = LiveUtil.AnimState.AE_INIT;

    }
    //endregion

    //region 动画相关的课外私活。
    public void setState(LiveUtil.AnimState targetState) {
        // The new state is stored before the animation starts, so repeating the same request while
        // an animation runs is ignored rather than restarting it. Any state other than the two
        // below is only recorded.
        if (this.state != targetState) {
            this.state = targetState;
            switch (state) {
                case AE_VISIABLE:
                    //改变可见性，否则无显示。
                    anchorHead.setVisibility(View.VISIBLE);
                    // Slides down from 23 (converted by ToastUtil.dpToPx) above its place to 0 while
                    // fading alpha 0 to 1, over 400 ms.
                    ObjectAnimator show = createAnimator(this.anchorHead, 400, -ToastUtil.dpToPx(23.0F), 0, 0, 1);
                    show.setInterpolator(new DecelerateInterpolator());
                    show.addListener(new FruitGameShowAnimationListener(this));
                    show.start();
                    break;
                case AE_IN_VISIABLE:
                    // Reverse of the show animation: translationY moves from 0 to 23 converted
                    // units up while alpha goes from 1 to 0. The head stays VISIBLE until the
                    // listener sets it GONE at the end.
                    ObjectAnimator hide = createAnimator(this.anchorHead, 400, 0, -ToastUtil.dpToPx(23.0F), 1, 0);
                    hide.setInterpolator(new DecelerateInterpolator());
                    hide.addListener(new FruitGameHideAnimationListener(this));
                    hide.start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 动画产生生成方法，不赘述。
     * @param durationMillis 动长
     * @param yFrom 起始位置Y值
     * @param yTo 终止位置Y值
     * @param alphaFrom 起始透明度
     * @param alphaTo 终止透明度
     * @return 返回动画对象
     */
     private ObjectAnimator createAnimator(View v, int durationMillis, int yFrom, int yTo, int
            alphaFrom, int alphaTo) {
        // The int arguments widen to float, and the View's translationY and alpha setters are
        // applied on every frame.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder
                (v, PropertyValuesHolder.ofFloat("translationY", yFrom, yTo), PropertyValuesHolder
                        .ofFloat("alpha", alphaFrom, alphaTo));
        scaleAnimator.setDuration(durationMillis);
        return scaleAnimator;
    }

    //endregion
}
