package com.cj.xinhai.show.pay.prompt;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Keeps at most one progress dialog open, shared by all callers.
 */
public class ProgressUtil {
    private static ProgressDialog dialog;

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes the next show() create a new dialog with the context it is
            // given.
            dialog = null;
        }
    }

    public static void show(Context c, String message) {  	
        // A dialog that already exists keeps its original context and only changes its message.
        if (dialog == null) {
            dialog = new ProgressDialog(c);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(message);
        } else {
            dialog.setMessage(message);
        }        
        dialog.show();
    }
}
