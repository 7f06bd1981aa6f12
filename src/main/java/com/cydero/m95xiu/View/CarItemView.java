/*
 * One tile used for two kinds of item, a car or a badge. bindCar fills in the car thumbnail, title
 * and validity line, marks the car as in use when asked and it matches the logged-in user's car,
 * and hides the background image. bindBadge enlarges the icon to a 60dp square and shows the
 * badge's light or dark icon, its name and an optional time limit. It also shows the background
 * image and hides the used marker.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class CarItemView extends RelativeLayout {
    private Context context;
    private ImageView carIcon;
    private ImageView bgImage;
    private ImageView usedIcon;
    private TextView nameText;
    private TextView timeText;

    public CarItemView(Context context) {
        super(context);
        initView(context);
    }

    public CarItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CarItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    /**
     * The context is stored because both bind methods use it to read strings and colors.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.car_item_view, this);
        carIcon = (ImageView) findViewById(R.id.iv_car);
        bgImage = (ImageView) findViewById(R.id.iv_car_bg);
        usedIcon = (ImageView) findViewById(R.id.iv_car_used);
        nameText = (TextView) findViewById(R.id.tv_car_name);
        timeText = (TextView) findViewById(R.id.tv_car_time);
    }

    public void bindCar(CarBean bean, boolean showUsed) {
        // With a null car, the text and images keep what they showed before; only the background
        // is hidden.
        if (bean != null) {
            
            ImageLoadHelper.displayImage(bean.getThumbUrl(), this.carIcon, R.drawable.car_default);
            this.nameText.setText(bean.getTitle());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Builds the validity line from a prefix string, then the car's remark in
            // car_time_limit color, then the day suffix.
            builder.append(LanguageUtil.getStringById(context, R.string.car_item_view_validity)).append(SpanHelper.coloredText(context, bean.getCarRemark(), R.color.car_time_limit)).append(LanguageUtil.getStringById(context, R.string.car_item_view_validity_day));
            this.timeText.setText(builder, TextView.BufferType.SPANNABLE);
            // The marker shows only when the caller asks for it and the car id equals the uCarId
            // of the current user in AppPrefs.
            if (showUsed && bean.getCarId() == AppPrefs.getInstance().getUser().getuCarId()) {
                this.usedIcon.setVisibility(VISIBLE);
            } else {
                this.usedIcon.setVisibility(GONE);
            }
        }
        this.bgImage.setVisibility(GONE);
    }

    public void bindBadge(BadgeIconBean badge, boolean showLight, boolean showTime) {
        // The 60dp size set here stays on the icon after this call.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.carIcon.getLayoutParams();
        layoutParams.width = ToastUtil.dpToPx(60.0f);
        layoutParams.height = layoutParams.width;
        this.carIcon.setLayoutParams(layoutParams);
        if (showTime) {
            // Shows the limit in the same prefix, colored value, suffix form as bindCar, with a
            // different prefix. A null badge or an empty limit shows the no-validity string
            // instead.
            if (badge != null && !TextUtils.isEmpty(badge.getLimitTimes())) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(LanguageUtil.getStringById(context, R.string.car_item_view_validity_has)).append(SpanHelper.coloredText(context, badge.getLimitTimes(), R.color.car_time_limit)).append(LanguageUtil.getStringById(context, R.string.car_item_view_validity_day));
                this.timeText.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                this.timeText.setText(LanguageUtil.getStringById(context, R.string.car_item_view_no_validity), TextView.BufferType.SPANNABLE);
            }
        } else {
            this.timeText.setVisibility(GONE);
        }
        if (badge != null) {
            // showLight picks the lit icon and otherwise the dark one; both fall back to
            // img_my_honor while loading.
            if (showLight) {
                ImageLoadHelper.displayImage(badge.getLightIconUrl(), this.carIcon, R.drawable.img_my_honor);
            } else {
                ImageLoadHelper.displayImage(badge.getDarkIconUrl(), this.carIcon, R.drawable.img_my_honor);
            }
            this.nameText.setText(badge.getBadgeName());
        } else {
            // Without a badge, the default honor image is shown and the name text is left as it
            // was.
            this.carIcon.setImageResource(R.drawable.img_my_honor);
        }
        this.bgImage.setVisibility(VISIBLE);
        this.usedIcon.setVisibility(GONE);
    }
}
