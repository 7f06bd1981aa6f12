package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

/**
 * Confirmation dialog: a message with a confirm and a cancel button. Both buttons close the
 * dialog; subclasses add their action after calling super.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {
    private TextView messageView;
    private TextView confirmView;

    public ActionDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_action);
        messageView = (TextView) findViewById(R.id.tv_content);
        confirmView = (TextView) findViewById(R.id.tv_ok);
        confirmView.setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            onConfirm(v);
        } else {
            onCancel(v);
        }
    }

    public void onConfirm(View view) {
        dismiss();
    }

    public void onCancel(View view) {
        dismiss();
    }
}
