/*
 * A generic confirm dialog built from the dialog_normal layout, with title, subtitle, explanation
 * text, an OK button and a cancel icon. Callers fill the texts through the getters. Subclasses
 * override onOkClick or onCancelClick, which run only after the dialog has been dismissed.
 */
package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

public class AppNormalDialog extends Dialog implements View.OnClickListener {

    private TextView normalTitleView;
    private TextView subTitleView;
    private TextView explainView;
    private ImageView cancelView;
    private TextView okView;

    /**
     * Uses the app's DialogTheme style, while the other constructor takes any theme. Both inflate
     * the layout at once, so the getters return live views as soon as construction ends.
     */
    public AppNormalDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public AppNormalDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    /**
     * Only the cancel icon and the OK text are wired to onClick. The title views are looked up
     * just so callers can set their text.
     */
    private void initViews() {
        setContentView(R.layout.dialog_normal);
        this.cancelView = (ImageView) findViewById(R.id.iv_cancel);
        this.cancelView.setOnClickListener(this);
        explainView = (TextView) this.findViewById(R.id.tv_explain);
        okView = (TextView) this.findViewById(R.id.tv_ok);
        normalTitleView = (TextView) this.findViewById(R.id.tv_normal_title);
        subTitleView = (TextView) this.findViewById(R.id.tv_sub_title);
        okView.setOnClickListener(this);
    }

    public TextView getExplainView() {
        return explainView;
    }

    public TextView getNormalTitleView() {
        return normalTitleView;
    }

    public TextView getOkView() {
        return okView;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    @Override
    public void onClick(View v) {
        // Each branch calls dismiss() before its hook, so the hook runs with this dialog already
        // closing.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                onCancelClick(v);
                break;
            case R.id.tv_ok:
                dismiss();
                onOkClick(v);
                break;

        }
    }

    /**
     * Hooks that do nothing by default, so a plain instance simply closes on either click.
     */
    public void onOkClick(View view) {
        //empty
    }

    public void onCancelClick(View view) {
        //empty
    }
}
