package com.cydero.m95xiu.View;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

/**
 * Title bar of a screen: the back text on the left, the title in the middle and an optional
 * action text on the right. The screen's layout includes layout/title_bar; the bar is built
 * after setContentView and finishes the screen on a back click unless a caller sets its own listener.
 */
public class TitleBar implements View.OnClickListener {
    private Activity activity;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;

    public TitleBar(Activity activity) {
        this.activity = activity;
        backView = (TextView) activity.findViewById(R.id.back_tv);
        titleView = (TextView) activity.findViewById(R.id.tv_topbar_title);
        rightView = (TextView) activity.findViewById(R.id.tv_send_dynamic);
        backView.setOnClickListener(this);
    }

    public void setTitles(String back, String title) {
        backView.setText(back);
        titleView.setText(title);
    }

    public void setTitle(String back, String title) {
        setTitles(back, title);
    }

    public void setTitleTexts(String back, String title) {
        setTitles(back, title);
    }

    public void setBackAndTitle(String back, String title) {
        setTitles(back, title);
    }

    public void initTitle(String back, String title) {
        setTitles(back, title);
    }

    public void initTitleWithBack(String back, String title, View.OnClickListener backListener) {
        setTitles(back, title);
        backView.setOnClickListener(backListener);
    }

    public TextView getBackView() {
        return backView;
    }

    public TextView getLeftView() {
        return backView;
    }

    public TextView getTitleText() {
        return titleView;
    }

    /** The right action text is hidden until a screen asks for it. */
    public TextView getRightView() {
        rightView.setVisibility(View.VISIBLE);
        return rightView;
    }

    public TextView getRightButton() {
        return getRightView();
    }

    public TextView getRightText() {
        return getRightView();
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
