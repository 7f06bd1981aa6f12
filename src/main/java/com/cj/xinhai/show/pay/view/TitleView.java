package com.cj.xinhai.show.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;

/**
 * 支付界面的标题栏：左边是返回文字（id为lk_activity_center_title，点击交给setOnLeftClickListener的监听），
 * 中间是标题。
 */
public class TitleView extends RelativeLayout {

    private TextView tv_left;
    private TextView tv_center_title;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = height / 4;
        setMinimumHeight(height);
        setBackgroundColor(Color.parseColor("#ff5a78"));

        tv_left = new TextView(context);
        tv_left.setId(R.id.lk_activity_center_title);
        tv_left.setTextColor(Color.WHITE);
        tv_left.setTextSize(15);
        tv_left.setGravity(Gravity.CENTER_VERTICAL);
        tv_left.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(tv_left, leftParams);

        tv_center_title = new TextView(context);
        tv_center_title.setTextColor(Color.WHITE);
        tv_center_title.setTextSize(18);
        tv_center_title.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(tv_center_title, centerParams);
    }

    public void setLeftText(String text) {
        tv_left.setText(text);
    }

    public void setCenterText(String text) {
        tv_center_title.setText(text);
    }

    public TextView getTv_center_title() {
        return tv_center_title;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        tv_left.setOnClickListener(listener);
    }
}
