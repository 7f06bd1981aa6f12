/*
 * A themed dialog from dialog_normal with a title, explanation text, OK button and cancel icon.
 * Either button dismisses the dialog and then calls an empty hook, onSureClick or onCancleClick,
 * which subclasses override to act, while callers set the texts through the getters.
 */
package com.cj.xinhai.show.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;

public class NormalDialog extends Dialog implements View.OnClickListener {
    private ImageView iv_cancel;
    private TextView tv_explain;
    private TextView tv_ok;
    private TextView tv_normal_title;

    public NormalDialog(Context context) {
        // Uses DialogTheme when no theme is given.
        super(context, R.style.DialogTheme);
        initView();
    }

    public NormalDialog(Context context, int theme) {
        super(context,theme);
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_normal);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_normal_title = (TextView) findViewById(R.id.tv_normal_title);
        tv_ok.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Dismisses before the hook runs, so a hook that shows the dialog again is not undone by
        // the dismiss.
        if (v.getId() == R.id.iv_cancel) {
            dismiss();
            onCancleClick(v);
        } else if (v.getId() == R.id.tv_ok) {
            dismiss();
            onSureClick(v);
        }
    }

    public TextView getExpalinTextView(){return tv_explain;}

    public TextView getTitleView() {
        return tv_normal_title;
    }

    public TextView getTvOk() {
        return tv_ok;
    }

    /**
     * Empty by default; override to act when OK is tapped.
     */
    public void onSureClick(View mView){

    }
    /**
     * Empty by default; override to act when the cancel icon is tapped.
     */
    public void onCancleClick(View mView){

    }
}
