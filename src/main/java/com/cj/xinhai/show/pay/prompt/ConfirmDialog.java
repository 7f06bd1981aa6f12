/*
 * Adapts NormalDialog's sure and cancel clicks to the onConfirm and onCancel calls of an
 * AlertUtil.AlertListener; with a null listener the clicks call nothing.
 */
package com.cj.xinhai.show.pay.prompt;

import android.content.Context;
import android.view.View;

import com.cj.xinhai.show.pay.view.NormalDialog;

final class ConfirmDialog extends NormalDialog {
	final AlertUtil.AlertListener al;

	ConfirmDialog(Context context, AlertUtil.AlertListener al) {
		super(context);
		this.al = al;
	}

	@Override
    public void onSureClick(View v) {
        if (al != null) {
            al.onConfirm(v);
        }
    }

    @Override
    public void onCancleClick(View v) {
        if (al != null) {
            al.onCancel(v);
        }
    }
}
