/*
 * Shows one ranking entry as a user, an anchor or a family, each with a head image, a name and a
 * value line made of a localized label plus a colored number. Each bind method records a rankType
 * (1 user, 2 anchor, 3 family) and the bound bean. A click on the container reads both to open a
 * user profile or a family detail screen, or shows a toast when no bean was bound. A null bean
 * switches the item to its localized empty text and hides the name and value. For users and
 * families, the rank position picks the cover image background.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyDetailActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.HonerUserBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

public class NormalRankViewItem extends FrameLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout container;
    private ImageView headImage;
    private ImageView coverImage;
    private TextView nickNameText;
    private FamilyMarkView markView;
    private TextView contributionText;
    private TextView noneText;
    /**
     * Bound only by setFamilyRank, and read on click only when rankType is 3.
     */
    private FamilyBean familyInfo;
    /**
     * Shared by user and anchor modes; whichever bind ran last decides which profile a click
     * opens.
     */
    private HonerUserBean userInfo;
    // 1:用户 2:主播 3:家族
    private int rankType;

    public NormalRankViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public NormalRankViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NormalRankViewItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.item_normal_rank_view, this);
        container = (LinearLayout) findViewById(R.id.ll_normal_rank);
        headImage = (ImageView) findViewById(R.id.iv_rank_head);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        nickNameText = (TextView) findViewById(R.id.tv_nickname);
        noneText = (TextView) findViewById(R.id.tv_none);
        markView = (FamilyMarkView) findViewById(R.id.view_mark);
        contributionText = (TextView) findViewById(R.id.tv_contribution_value);
        container.setOnClickListener(this);
    }

    public void setUserRank(HonerUserBean bean, int posiztion) {
        // 用户数据，非家族
        rankType = 1;
        // rankType is already set, so a click treats this item as a user even when bean is null,
        // which then shows the user toast.
        userInfo = bean;
        // The family mark is shown only in family mode.
        markView.setVisibility(View.GONE);
        if (userInfo != null) {
            nickNameText.setText(userInfo.anr_nick_name);
            ImageLoadHelper.displayImage(userInfo.anr_imageUrl, headImage,
                    R.drawable.img_user_icon);
            // Value line: a localized label followed by extraValues in the detail number color,
            // set as spannable so the color span is kept.
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem__1));
            titleBuilder.append(SpanHelper.coloredText(context, userInfo.extraValues,
                    R.color.family_detail_num_color));
            contributionText.setText(titleBuilder, TextView.BufferType.SPANNABLE);
        } else {
            // Empty state: placeholder text takes the place of the name and value line.
            noneText.setText(LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem_1));
            noneText.setVisibility(View.VISIBLE);
            contributionText.setVisibility(View.GONE);
            nickNameText.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 pick the first, second and third rank selectors as the cover
        // background; any other position falls back to the plain user icon.
        switch (posiztion) {
        case 0:
            coverImage.setBackgroundResource(R.drawable.family_rank_first_selector);
            break;
        case 1:
            coverImage.setBackgroundResource(R.drawable.family_rank_sceond_selector);
            break;
        case 2:
            coverImage.setBackgroundResource(R.drawable.family_rank_third_selector);
            break;
        default:
            coverImage.setBackgroundResource(R.drawable.img_user_icon);
            break;
        }
    }

    public void setAnchorInfo(HonerUserBean bean) {
//2: 主播,数据
        rankType = 2;
        // Reuses userInfo, so an anchor bind replaces any user bound before; rankType 2 makes a
        // click show the anchor-specific toast when the bean is null.
        userInfo = bean;
        markView.setVisibility(View.GONE);
        if (userInfo != null) {
            nickNameText.setText(userInfo.anr_nick_name);
            ImageLoadHelper.displayImage(userInfo.anr_imageUrl, headImage,
                    R.drawable.img_user_icon);
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem__2));
            titleBuilder.append(SpanHelper.coloredText(context, userInfo.extraValues,
                    R.color.family_detail_num_color));
            contributionText.setText(titleBuilder, TextView.BufferType.SPANNABLE);
        } else {
            noneText.setText(LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem_2));
            noneText.setVisibility(View.VISIBLE);
            contributionText.setVisibility(View.GONE);
            nickNameText.setVisibility(View.GONE);
        }
            // Anchors always get the family head background; no position is involved.
            coverImage.setBackgroundResource(R.drawable.bg_family_head);
    }

    public void setFamilyRank(FamilyBean familyBean, int posiztion) {
        // 家族模式，不是用户
        rankType = 3;
        familyInfo = familyBean;
        markView.setVisibility(View.VISIBLE);

        if (familyInfo != null) {
            nickNameText.setText(familyInfo.getFamilyName());
            // Level and badge name drive the family mark made visible above.
            markView.setMark(familyBean.getFamilyLevel(), familyBean.getBadgeName());
            ImageLoadHelper.displayImage(familyInfo.getFamilyUrl(), headImage,
                    R.drawable.img_user_icon);
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem__3));
            // Reputation becomes text by string concatenation before coloring, e.g. 1200 becomes
            // "1200".
            titleBuilder.append(SpanHelper.coloredText(context, familyInfo.getReputation() + "",
                    R.color.family_detail_num_color));
            contributionText.setText(titleBuilder, TextView.BufferType.SPANNABLE);

        } else {
            noneText.setText(LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem_3));
            noneText.setVisibility(View.VISIBLE);
            contributionText.setVisibility(View.GONE);
            nickNameText.setVisibility(View.GONE);
        }
            // Same position-to-cover mapping as setUserRank.
            switch (posiztion) {
            case 0:
                coverImage.setBackgroundResource(R.drawable.family_rank_first_selector);
                break;
            case 1:
                coverImage.setBackgroundResource(R.drawable.family_rank_sceond_selector);
                break;
            case 2:
                coverImage.setBackgroundResource(R.drawable.family_rank_third_selector);
                break;
            default:
                coverImage.setBackgroundResource(R.drawable.img_user_icon);
                break;
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_normal_rank:
            onItemClick();
            break;

        default:
            break;
        }
    }

    /**
     * [item 点击事件]
     */
    private void onItemClick() {
        // Dispatches on the mode set by the last bind call; before any bind rankType is 0, so
        // clicks do nothing.
        switch (rankType) {
        case 1:
            // 用户
            if (userInfo != null) {
                // Users and anchors both open through the same profile route, with the whole bean.
                RoomNavigator.openUserProfile(context, userInfo);
            } else {
                ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem_4));
            }
            break;
        case 2:
            // 主播
            if (userInfo != null) {
                RoomNavigator.openUserProfile(context, userInfo);
            } else {
                ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem_5));
            }
            break;
        case 3:
            // 家族
            if (familyInfo != null) {
                // The family detail screen receives only the id, under the key "family_id".
                Bundle bundle = new Bundle();
                bundle.putString("family_id", familyInfo.getId());
                ToastUtil.startActivity(context, FamilyDetailActivity.class, bundle);
            } else {
                // Each mode has its own localized toast for a missing bean.
                ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_view_normalrankviewitem_6));
            }
            break;
        default:
            break;
        }
    }

}
