/*
 * Builds a two-part reward title bar: a coloured left block with an icon and two texts, and a
 * right button that opens the all-members reward screen when tapped. setReward sets the subtitle
 * and, for reward types 1 to 3, the icon, title, left colour and button background. setCorners
 * rounds the corners of both parts and picks between the right button and the OK button. Both edit
 * backgrounds in place, so the left block needs a GradientDrawable and the right button a
 * StateListDrawable whose current item is a GradientDrawable, or the casts fail.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyRewardAllMemberActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.Arrays;

/**
 * 家族酬金 标题控件 （具有圆角的背景）
 * 用于设置控件的圆角以及控件的点击后的跳转
 */
public class FamilyRewardTitleView extends RelativeLayout implements View.OnClickListener {

    private Context context;

    //成员信息
    private LinearLayout leftLayout;
    private LinearLayout root;
    private ImageView rewardIcon;
    private ImageView reward3jIcon;
    private TextView rewardTopText;
    private TextView okButton;
    private TextView rightButton;
    private TextView rewardBottomText;
    /**
     * Corner radius in pixels, converted from 3dp in init; setCorners uses it for each rounded
     * corner.
     */
    private int cornerRadius;

    public FamilyRewardTitleView(Context context) {
        super(context);
        init(context);
    }

    public FamilyRewardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FamilyRewardTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.item_family_reward_title, this);
        root = (LinearLayout) findViewById(R.id.root);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        rewardIcon = (ImageView) findViewById(R.id.iv_reward);
        reward3jIcon = (ImageView) findViewById(R.id.iv_reward_3j);
        rewardTopText = (TextView) findViewById(R.id.tv_reward_top);
        okButton = (TextView) findViewById(R.id.tv_ok);
        rewardBottomText = (TextView) findViewById(R.id.tv_reward_bottom);
        rightButton = (TextView) findViewById(R.id.tv_right);
        // Only the right button listens for taps; the OK button gets no listener here.
        rightButton.setOnClickListener(this);
        cornerRadius = ToastUtil.dpToPx(3.0F);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public void setRoot(LinearLayout root) {
        this.root = root;
    }

    public TextView getTv_ok() {
        return okButton;
    }

    public void setTv_ok(TextView tv_ok) {
        this.okButton = tv_ok;
    }

    /**
     * 酬金排行数据设置接口
     *
     * @param show3j 是否显示3j图标
     */
    public void setReward(int rewardType, CharSequence rewardBottomText, boolean show3j) {
        // The subtitle is set first and for every type, even one the switch below does not handle.
        this.rewardBottomText.setText(rewardBottomText);
        // show3j true only reveals the 3j icon and false only swaps the right button text; neither
        // branch undoes the other, so the view keeps state from earlier calls.
        if (show3j) {
            reward3jIcon.setVisibility(View.VISIBLE);
        } else {
            rightButton.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familyrewardtitleview__1));
        }
        // Types 1, 2 and 3 each set the icon, title, left fill colour and right button background;
        // any other type leaves these as they were.
        switch (rewardType) {
            case 1://sVip
                rewardIcon.setImageResource(R.drawable.family_reward_title_svip);
                rewardTopText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familyrewardtitleview__2));
                ((GradientDrawable) leftLayout.getBackground()).setColor(0xfff455e5);
                rightButton.setBackgroundResource(R.drawable.bg_reward_right_svip);
                break;
            case 2://dvip
                rewardIcon.setImageResource(R.drawable.family_reward_title_dvip);
                rewardTopText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familyrewardtitleview__3));
                ((GradientDrawable) leftLayout.getBackground()).setColor(0xffd398ec);
                rightButton.setBackgroundResource(R.drawable.bg_reward_right_dvip);
                break;
            case 3://wealth
                rewardIcon.setImageResource(R.drawable.family_reward_title_wealth);
                rewardTopText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familyrewardtitleview__4));
                ((GradientDrawable) leftLayout.getBackground()).setColor(0xfffbc02d);
                rightButton.setBackgroundResource(R.drawable.bg_reward_right_wealth);
                break;
        }
    }

    /**
     * 设置View的圆角
     * @param style 1:整体四角圆角 2:上两角圆角 3:上两角圆角并显示OK按钮 4:上两角圆角 5:左侧四角圆角
     */
    public void setCorners(int style) {
        GradientDrawable bLeft = (GradientDrawable) leftLayout.getBackground();
        // mutate gives this background its own state, so the new radii do not spread to other
        // views that use the same drawable resource.
        bLeft.mutate();
        StateListDrawable sRight = (StateListDrawable) rightButton.getBackground();
        // Only the drawable for the button's current state is changed; the selector's other states
        // keep their own corners.
        GradientDrawable bRight = (GradientDrawable) sRight.getCurrent();
        // Logs the button's current state set under the reward_title tag.
        Log.i("reward_title", "++++++" + Arrays.toString(sRight.getState()));
        switch (style) {
            case 1://左右两部分合成四角圆角，显示右侧按钮
                // Each radii array holds x and y pairs for top-left, top-right, bottom-right and
                // bottom-left; here the block rounds its two left corners and the button its two
                // right ones, so together they form one rounded rectangle.
                bLeft.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                bRight.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                rightButton.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.GONE);
                break;
            case 2://上两角圆角，下两角不带圆角
                bLeft.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, 0, 0});
                // Style 2 rounds only the block's top-left corner and the button's top-right
                // corner.
                bRight.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, 0, 0});
                rightButton.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.GONE);
                break;
            case 3://上两角圆角，隐藏右侧按钮并显示OK按钮
                // Styles 3 and 4 round both top corners of the left block, since the right button
                // is hidden; the button's radii are left as they were.
                bLeft.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                rightButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                break;
            // Styles 4 and 5 do not touch the OK button, so it keeps the visibility an earlier
            // call gave it.
            case 4://上两角圆角，隐藏右侧按钮
                rightButton.setVisibility(View.GONE);
                bLeft.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                break;
            case 5://四角圆角，隐藏右侧按钮
                rightButton.setVisibility(View.GONE);
                // All eight values equal cornerRadius, which rounds every corner of the left
                // block.
                bLeft.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Opens FamilyRewardAllMemberActivity through ToastUtil.startActivity, with null
                // as the last argument.
                ToastUtil.startActivity(context, FamilyRewardAllMemberActivity.class, null);
                break;
        }
    }

    /**
     * Setters replace only the field reference; setReward and setCorners then work on the passed
     * view, not the inflated one.
     */
    public LinearLayout getLl_left() {
        return leftLayout;
    }

    public void setLl_left(LinearLayout iv_left) {
        this.leftLayout = iv_left;
    }

    public ImageView getIv_reward() {
        return rewardIcon;
    }

    public void setIv_reward(ImageView iv_reward) {
        this.rewardIcon = iv_reward;
    }

    public ImageView getIv_reward_3j() {
        return reward3jIcon;
    }

    public void setIv_reward_3j(ImageView iv_reward_3j) {
        this.reward3jIcon = iv_reward_3j;
    }

    public TextView getTv_reward_top() {
        return rewardTopText;
    }

    public void setTv_reward_top(TextView tv_reward_top) {
        this.rewardTopText = tv_reward_top;
    }

    public TextView getTv_reward_bottom() {
        return rewardBottomText;
    }

    public void setTv_reward_bottom(TextView tv_reward_bottom) {
        this.rewardBottomText = tv_reward_bottom;
    }

    public TextView getTv_right() {
        return rightButton;
    }

    public void setTv_right(TextView tv_right) {
        this.rightButton = tv_right;
    }
}
