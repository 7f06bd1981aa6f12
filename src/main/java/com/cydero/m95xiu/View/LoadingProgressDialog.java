/*
 * A loading dialog from the progress_dialog layout with a spinner and a message line. setMessage
 * makes the message line visible and fills it.
 */
package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

public class LoadingProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView messageView;

    /**
     * Views are bound in the constructor, so setMessage works even before show().
     */
    public LoadingProgressDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();

    }

    private void initViews() {
        setContentView(R.layout.progress_dialog);
        progressBar = (ProgressBar) findViewById(R.id.pgb_progress);
        messageView = (TextView) findViewById(R.id.tv_messag);
    }


    /**
     * These three overrides only delegate to Dialog. setTitle does not touch the layout's message
     * line; only setMessage does.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    public void setMessage(String msg) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(msg);
    }
}
