/*
 * Row of up to four badge icons plus a "more" label for a LiveUser. initView inflates the layout,
 * puts a click listener on the more label, and applies the size attribute from the badge styleable
 * to the icons and labels. setBadgeInfo hides everything first. It then shows icons for the first
 * four comma-separated badge ids found in CarManager's badge icon map, and shows the more label
 * when there are more than four ids. getIshow reports whether the last call had any ids.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.ToastUtil;

public class BadgeView extends LinearLayout {
    LiveUser badgeInfo;
    private ImageView[] iconViews;
    private TextView moreText;
    private TextView moreText2;
    private int iconSize;
    Context context;

    public boolean getIshow() {
        // True only after setBadgeInfo received a user with a non-empty badge id string.
        return shown;
    }

    private boolean shown = false;

    public BadgeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context, attributeSet, i);
    }

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void initView(Context context, AttributeSet attributeSet, int i) {
        this.context = context;
        inflate(this.context, R.layout.badge_view_layout, this);
        // There are exactly four slots, which is why setBadgeInfo stops at Math.min(4,
        // ids.length).
        iconViews = new ImageView[4];
        iconViews[0] = (ImageView) findViewById(R.id.iv_badge01);
        iconViews[1] = (ImageView) findViewById(R.id.iv_badge02);
        iconViews[2] = (ImageView) findViewById(R.id.iv_badge03);
        iconViews[3] = (ImageView) findViewById(R.id.iv_badge04);
        moreText = (TextView) findViewById(R.id.tv_more);
        moreText2 = (TextView) findViewById(R.id.tv_more2);
        // Only the first more label gets a listener; BadgeClickListener receives this view.
        moreText.setOnClickListener(new BadgeClickListener(this));


        TypedArray typedArray = this.context.obtainStyledAttributes(attributeSet, R.styleable.badge);
        for (int i2 = 0; i2 < typedArray.getIndexCount(); i2++) {
            int index = typedArray.getIndex(i2);
            switch (index) {
                // Attribute at index 0 of the badge styleable. Its pixel size, 16dp by default,
                // becomes the width and height of every icon and the height of both more labels.
                case 0:
                    this.iconSize = typedArray.getDimensionPixelOffset(index, ToastUtil.dpToPx(16.0f));
                    for (int i3 = 0; i3 < this.iconViews.length; i3++) {
                        LayoutParams layoutParams = (LayoutParams) this.iconViews[i3].getLayoutParams();
                        layoutParams.height = this.iconSize;
                        layoutParams.width = this.iconSize;
                        this.iconViews[i3].setLayoutParams(layoutParams);
                    }
                    LayoutParams layoutParams = (LayoutParams) this.moreText.getLayoutParams();
                    layoutParams.height = this.iconSize;
                    this.moreText.setLayoutParams(layoutParams);
                    this.moreText2.setLayoutParams(layoutParams);
                    break;
            }
        }
        typedArray.recycle();
    }

    public void setBadgeInfo(LiveUser badgeInfo) {

        // Everything is hidden first so icons from a previous user do not remain when the view is
        // bound again.
        for (int i = 0; i < this.iconViews.length; i++) {
            this.iconViews[i].setVisibility(View.GONE);
            this.moreText.setVisibility(View.GONE);
            this.moreText2.setVisibility(View.GONE);
        }
        if (badgeInfo == null || TextUtils.isEmpty(badgeInfo.getBadgeIds())) {
            this.shown = false;
            return;
        }
        this.shown = true;
        this.badgeInfo = badgeInfo;
        String[] ids = this.badgeInfo.getBadgeIds().split(",");
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < Math.min(4, ids.length); i++) {
                // Each id string is parsed into an Integer key. An id missing from the map leaves
                // its slot GONE, so the icons after it close the gap.
                BadgeIconBean bean = (BadgeIconBean) CarManager.getInstance().getBadgeIcons().get(Integer.valueOf(ids[i]));
                if (bean != null) {
                    this.iconViews[i].setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayImage(bean.getLightIconUrl(), this.iconViews[i], R.drawable.img_my_honor);
                }
            }
            // For example, "3,7,9,12,15" has five ids: at most four icons show, and moreText
            // appears. moreText2 is made INVISIBLE, so it still takes up space.
            if (ids.length > 4) {
                this.moreText.setVisibility(View.VISIBLE);
                this.moreText2.setVisibility(View.INVISIBLE);
            } else {
                this.moreText.setVisibility(View.GONE);
                this.moreText2.setVisibility(View.GONE);
            }
        }
    }
}
