/*
 * Shows one recommended anchor as a circular head image, a nickname and an audience count, or
 * shows empty text when given null. A tap anywhere on the item opens the bound user's profile, or
 * shows a toast if no bean has been bound.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.img.CircleBitmapDrawable;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

public class RecommendItem extends FrameLayout implements View.OnClickListener {
    private Context context;

    private RelativeLayout contentLayout;

    private TextView emptyText;

    private ImageView headImage;

    private TextView nickNameText;

    private TextView audienceCountText;

    /**
     * Set only when setRecommendAnchor receives a non-null bean.
     */
    private BaseUserBean userInfo;

    public RecommendItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public RecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public RecommendItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.item_recommend, this);
        // This id is taken from a different R class than the other ids in this layout.
        contentLayout = (RelativeLayout) findViewById(com.cj.xinhai.show.pay.R.id.rl_content);
        emptyText = (TextView) findViewById(R.id.tv_no_data);
        headImage = (ImageView) findViewById(R.id.iv_rank_head);
        nickNameText = (TextView) findViewById(R.id.tv_nickname);
        audienceCountText = (TextView) findViewById(R.id.tv_value);
        // The listener is on the whole item, so any tap on it reaches onClick.
        setOnClickListener(this);
    }

    public void setRecommendAnchor(final AnchorBean bean) {
        if (bean != null) {
            userInfo = bean;
            contentLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // A circular default bitmap is shown first; the loader then replaces it with the
            // remote image, using the user icon as its own placeholder.
            CircleBitmapDrawable bitmapDrawable = new CircleBitmapDrawable(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.img_default));
            headImage.setImageDrawable(bitmapDrawable);
            ImageLoadHelper.displayCircleImage(userInfo.anr_imageUrl, headImage, R.drawable.img_user_icon);
            nickNameText.setText(userInfo.anr_nick_name);
            // Concatenating "" turns the count into text; an int passed alone to setText would be
            // read as a string resource id.
            audienceCountText.setText(bean.anr_audience_count + "");
        } else {
            // INVISIBLE rather than GONE keeps the content's space, so the item's size does not
            // change in the empty state.
            contentLayout.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (userInfo != null) {
            // user_type is set to 1 on the bound bean itself before navigating, so the change
            // stays on that object afterwards.
            userInfo.user_type = 1;
            RoomNavigator.openUserProfile(context, userInfo);
        } else {
            ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp
                    .getInstance().getApplicationContext(),
                    R.string.m95xiu_view_recommenditem_1));
        }
    }

}
