/*
 * Row in a weekly ranking list. Each constructor stores the context and inflates the row. bindItem
 * writes the rank number, then either fills the row from an AnchorBean or, for a null anchor,
 * shows a placeholder head and a waiting label instead of the details. showStarRank switches
 * between two layouts: a star level with an online or offline icon, or a wealth level with no live
 * icon. Both end with a colored count taken from anr_otherNum.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.util.LanguageUtil;

public class ChartsWeekItem extends FrameLayout {
    private Context context;
    private TextView rankText;
    private ImageView headImage;
    private TextView nameText;
    private TextView receiveText;
    private TextView waitText;
    private ImageView livingImage;
    private ImageView goImage;

    public ChartsWeekItem(Context context) {
        super(context);
        // Set before initView, which inflates using this field.
        this.context = context;
        this.initView();
    }

    public ChartsWeekItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.initView();
    }

    public ChartsWeekItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        this.initView();
    }

    private void initView() {
        View view = inflate(context, R.layout.charts_week_item, this);
        this.headImage = (ImageView) view.findViewById(R.id.iv_head);
        this.livingImage = (ImageView) view.findViewById(R.id.iv_living);
        this.goImage = (ImageView) view.findViewById(R.id.iv_go);
        this.rankText = (TextView) view.findViewById(R.id.tv_rank);
        this.nameText = (TextView) view.findViewById(R.id.tv_anchor_name);
        this.receiveText = (TextView) view.findViewById(R.id.tv_receive);
        this.waitText = (TextView) view.findViewById(R.id.tv_wait);
    }

    public void bindItem(boolean showStarRank, int rank, AnchorBean anchor) {
        // Concatenating with "" passes a string, so setText does not treat the int as a resource
        // id; for example, rank 3 shows "3".
        this.rankText.setText("" + rank);
        if (anchor != null) {
            ImageLoadHelper.displayImage(anchor.anr_imageUrl, this.headImage, R.drawable.img_user_icon);
            // Shows again the detail views that a bind with a null anchor would have hidden.
            this.nameText.setVisibility(VISIBLE);
            this.receiveText.setVisibility(VISIBLE);
            this.livingImage.setVisibility(VISIBLE);
            this.goImage.setVisibility(VISIBLE);
            this.waitText.setVisibility(GONE);
            SpannableStringBuilder result = new SpannableStringBuilder();

            if (showStarRank) {
                // The star level comes from anr_lev, and its drawable is placed left of the
                // nickname.
                Drawable starDraw = context.getResources().getDrawable(LiveUtil.getStarLevel(anchor.anr_lev).resId);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to its intrinsic size first.
                starDraw.setBounds(0, 0, starDraw.getIntrinsicWidth(), starDraw.getIntrinsicHeight());
                this.nameText.setCompoundDrawables(starDraw, null, null, null);
                this.nameText.setText(anchor.anr_nick_name);
                result.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_chartsweekitem__1));
                this.livingImage.setVisibility(VISIBLE);
                // anr_is_liveing picks the online or the offline image.
                if (anchor.anr_is_liveing) {
                    this.livingImage.setImageResource(R.drawable.on_line);
                } else {
                    this.livingImage.setImageResource(R.drawable.off_line);
                }
            } else {
                // The wealth layout uses wealth_lev for the icon and hides the live indicator.
                Drawable starDraw = context.getResources().getDrawable(LiveUtil.getWealthLevel(anchor.wealth_lev).resId);
                starDraw.setBounds(0, 0, starDraw.getIntrinsicWidth(), starDraw.getIntrinsicHeight());
                this.nameText.setCompoundDrawables(starDraw, null, null, null);
                this.nameText.setText(anchor.anr_nick_name);
                result.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_chartsweekitem__2));
                this.livingImage.setVisibility(GONE);
            }
            // Appends the count plus a suffix string in base_number color after the label; for
            // example, a count of 500 becomes "500" followed by the suffix, all colored.
            result.append(SpanHelper.coloredText(this.context, anchor.anr_otherNum + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_chartsweekitem_1), R.color.base_number));
            this.receiveText.setText(result, TextView.BufferType.SPANNABLE);
        } else {
            // A null anchor shows the default head and only the waiting label; the rank text set
            // above still shows.
            this.headImage.setImageResource(R.drawable.img_user_icon);
            this.nameText.setVisibility(GONE);
            this.receiveText.setVisibility(GONE);
            this.livingImage.setVisibility(GONE);
            this.goImage.setVisibility(GONE);
            this.waitText.setVisibility(VISIBLE);
        }
    }
}
