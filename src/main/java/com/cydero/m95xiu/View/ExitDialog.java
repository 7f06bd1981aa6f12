/*
 * A two-button confirmation dialog bound to an activity: the exit button finishes that activity
 * and closes the dialog, and the cancel button only closes the dialog. onClick calls a public
 * method for each action, so a subclass can override either one.
 */
package com.cydero.m95xiu.View;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

public class ExitDialog extends Dialog implements View.OnClickListener {
	private Activity activity;
	private TextView exitView;
	private TextView cancelView;
	
	public ExitDialog(Activity context) {
		super(context, R.style.DialogTheme);
		activity = context;
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_exit);
		
		exitView = (TextView) findViewById(R.id.tv_exit);
		cancelView = (TextView) findViewById(R.id.tv_cancle);
		
		exitView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancle:
			onCancelClick(v);
			break;
		case R.id.tv_exit:
			onExitClick(v);
			break;
		}
	}

	/**
	 * Finishes the activity passed to the constructor before dismissing the dialog itself.
	 */
	public void onExitClick(View v) {
		activity.finish();
		dismiss();
	}
	
	public void onCancelClick(View v) {
		dismiss();
	}
}
