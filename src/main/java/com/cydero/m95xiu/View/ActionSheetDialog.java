package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

/**
 * Sheet at the bottom of the screen with a title, two items with icons and a cancel button.
 * Every button closes the sheet; subclasses add the item actions after calling super.
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView firstView;
    private TextView secondView;

    public ActionSheetDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_action_sheet);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.tv_title);
        firstView = (TextView) findViewById(R.id.item_1);
        secondView = (TextView) findViewById(R.id.item_2);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    /** Title, the two item texts, then the icon shown left of each item. */
    public void setItems(String title, String first, String second, int firstIcon, int secondIcon) {
        titleView.setText(title);
        firstView.setText(first);
        secondView.setText(second);
        firstView.setCompoundDrawablesWithIntrinsicBounds(firstIcon, 0, 0, 0);
        secondView.setCompoundDrawablesWithIntrinsicBounds(secondIcon, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_1:
                onFirstItemClick(v);
                break;
            case R.id.item_2:
                onSecondItemClick(v);
                break;
            default:
                dismiss();
                break;
        }
    }

    public void onFirstItemClick(View v) {
        dismiss();
    }

    public void onSecondItemClick(View v) {
        dismiss();
    }
}
