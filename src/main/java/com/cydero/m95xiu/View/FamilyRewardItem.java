/*
 * Shows one member's round avatar and nickname, and opens that user's page when tapped. The id
 * used for navigation comes only from setToUid, separately from setFamilyWealth, so callers set
 * both for the row to open the person it shows.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyAssBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.RoomNavigator;

/**
 * 家族成员行
 * 用于设置成员数据，监听条目点击
 */
public class FamilyRewardItem extends FrameLayout implements View.OnClickListener {

    private Context context;

    //成员信息
    private LinearLayout container;
    private ImageView head;
    private TextView nicknameText;

    /**
     * Stays 0 until setToUid is called; onClick passes it to RoomNavigator as it is.
     */
    private int toUid;


    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public FamilyRewardItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public FamilyRewardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FamilyRewardItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        inflate(context, R.layout.bg_family_reward_item, this);
        container = (LinearLayout) findViewById(R.id.ll_normal_rank);
        head = (ImageView) findViewById(R.id.iv_rank_head);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);

        // Only the inner container listens, so taps outside it do nothing.
        container.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_normal_rank:
                break;
        }
        // Runs for any click this listener receives, since the switch above takes no action.
        RoomNavigator.openUserById(context, toUid);
    }

    /**
     * 排行数据设置接口
     */
    public void setFamilyWealth(FamilyAssBean.AssUser user) {
        // A null user leaves the previous nickname and avatar in place.
        if (user != null) {
            nicknameText.setText(user.nickname);
            ImageLoadHelper.displayCircleImage(user.head_image, head, R.drawable.img_user_icon);
        }
    }
}
