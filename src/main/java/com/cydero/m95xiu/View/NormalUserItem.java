/*
 * Shows one room user with a circular head image, a nickname and a line naming the gift they sent
 * and its count. setUserInfo and bindUser store the bean and fill the views, looking up the gift
 * by id through GiftManager. A click on the star layout opens the user by anchor id, or shows a
 * toast when no bean is bound.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.HonerUserBean;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 用户信息条目（头像、昵称、赠送的礼物）
 */
public class NormalUserItem extends FrameLayout implements View.OnClickListener {

    // 上下文对象
    private Context context;

    // 点击进入用户的主面
    private RelativeLayout starLayout;

    // 当前播房间用户信息
    private HonerUserBean userInfo;

    // 用户头像
    private ImageView headImage;

    // 用户名称
    private TextView nickNameText;

    // 当前用户赠送的礼物图片
    private ImageView giftImage;

    // 礼物遮盖图片
    private ImageView giftCoverImage;

    // 最新赠送礼物数目
    private TextView sendText;

    // 底部分割线
    private View lineView;

    public NormalUserItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // All three constructors go through initViews, so the child views are bound however the
        // item is created.
        initViews(context);
    }

    public NormalUserItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public NormalUserItem(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击了主播信息
            case R.id.rl_star:
                if (userInfo != null) {
                    // Navigation passes only anchorId, not the whole bean.
                    RoomNavigator.openUserById(context, this.userInfo.anchorId);
                } else {
                    ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp
                            .getInstance().getApplicationContext(),
                            R.string.m95xiu_view_normaluseritem_1));
                }
                break;
            default:
                break;
        }
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(this.context, R.layout.item_normal_user_layout, this);
        starLayout = (RelativeLayout) findViewById(R.id.rl_star);
        headImage = (ImageView) findViewById(R.id.iv_head);
        giftImage = (ImageView) findViewById(R.id.iv_gift);
        giftCoverImage = (ImageView) findViewById(R.id.iv_gift_cover);
        nickNameText = (TextView) findViewById(R.id.tv_nick_name);
        sendText = (TextView) findViewById(R.id.tv_send);
        lineView = findViewById(R.id.v_line);
        starLayout.setOnClickListener(this);
    }

    /**
     * 设置用户信息，默认不隐藏分割线
     *
     * @param bean
     */
    public void setUserInfo(HonerUserBean bean) {
        bindUser(bean, false);
    }

    /**
     * 绑定用户信息
     *
     * @param bean
     * @param hideLine 是否隐藏分割线
     */
    public void bindUser(HonerUserBean bean, boolean hideLine) {
        // Stored before the null check, so binding null makes later clicks show the toast.
        userInfo = bean;
        // A false flag leaves the divider's current visibility unchanged rather than showing it.
        if (hideLine) {
            lineView.setVisibility(View.GONE);
        }
        if (userInfo != null) {
            //房间用户设置
            ImageLoadHelper.displayCircleImage(userInfo.anr_imageUrl, headImage, R.drawable.img_user_icon);
            nickNameText.setText(userInfo.anr_nick_name);
            // The gift is looked up by giftId; if none is found, the gift image and send text keep
            // whatever they showed before.
            GiftBean giftBean = GiftManager.getInstance().getGiftBean(userInfo.giftId);
            if (giftBean != null) {
                // 礼物图片
                ImageLoadHelper.displayCircleImage(giftBean.getGiftImage(), giftImage, R.drawable.img_user_icon);
                // 礼物
                SpannableStringBuilder titleBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_view_normaluseritem_01)
                        + giftBean.getGiftName() + " ");
                // Send line: localized prefix, gift name and a space, then giftCount in the number
                // color, then a localized suffix. For a count of 3 this is prefix + name + " " + a
                // colored "3" + suffix.
                titleBuilder.append(SpanHelper.coloredText(context, userInfo.giftCount + "",
                        R.color.family_detail_num_color));
                titleBuilder.append(LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_view_normaluseritem_2));
                // BufferType.SPANNABLE keeps the color span on the count.
                sendText.setText(titleBuilder, TextView.BufferType.SPANNABLE);
            }
        }
    }
}
