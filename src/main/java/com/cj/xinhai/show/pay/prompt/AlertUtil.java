/*
 * Logs an error message and shows it in a modal confirm dialog titled from a string resource; the
 * dialog's button clicks reach an AlertListener through ConfirmDialog.
 */
package com.cj.xinhai.show.pay.prompt;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.view.NormalDialog;

/**
 * 弹出错误信息提示窗
 */
public class AlertUtil {
    public static interface AlertListener {
    	public void onConfirm(View view);
    	public void onCancel(View view);
    }
    
    public static void showError(Context c, String message, AlertListener al) {
        Log.e("AlertUtil", "**** TrivialDrive Error: " + message);
        showConfirmDialog(c, message, al);
    }

    private static void showConfirmDialog(Context c, String message, AlertListener al) {
    	NormalDialog dialog = new ConfirmDialog(c, al);
    	// The back key and outside taps cannot close the dialog, so it is answered through its own
    	// buttons, which are wired to the listener.
    	dialog.setCancelable(false);
    	dialog.setCanceledOnTouchOutside(false);
        dialog.getExpalinTextView().setText(message);
        dialog.getTitleView().setText(PayUtil.getString(c, R.string.lk_alipay_confirm_title));
    	dialog.show();
    }
}
