package com.cj.xinhai.show.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付方式的一行：图标、名称、名称下的说明文字，右边是金额范围等提示（tv_go）。
 */
public class MoveItemView extends LinearLayout {

    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_explain;
    private TextView tv_go;

    public MoveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setPadding(15 * dp, 10 * dp, 15 * dp, 10 * dp);
        setMinimumHeight(56 * dp);
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        iv_icon = new ImageView(context);
        addView(iv_icon, new LayoutParams(32 * dp, 32 * dp));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(12 * dp, 0, 0, 0);
        tv_name = new TextView(context);
        tv_name.setTextSize(16);
        tv_name.setTextColor(Color.parseColor("#333333"));
        texts.addView(tv_name);
        tv_explain = new TextView(context);
        tv_explain.setTextSize(12);
        tv_explain.setTextColor(Color.parseColor("#999999"));
        tv_explain.setVisibility(GONE);
        texts.addView(tv_explain);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        tv_go = new TextView(context);
        tv_go.setTextSize(13);
        tv_go.setTextColor(Color.parseColor("#999999"));
        addView(tv_go, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** 图标和名称 */
    public void setContent(int iconRes, String name) {
        iv_icon.setImageResource(iconRes);
        tv_name.setText(name);
    }

    /** 显示名称下的说明文字（字符串资源）；0 隐藏说明 */
    public void setExplainVsb(int textRes) {
        if (textRes == 0) {
            tv_explain.setVisibility(View.GONE);
        } else {
            tv_explain.setText(textRes);
            tv_explain.setVisibility(View.VISIBLE);
        }
    }

    public TextView getTv_go() {
        return tv_go;
    }
}
