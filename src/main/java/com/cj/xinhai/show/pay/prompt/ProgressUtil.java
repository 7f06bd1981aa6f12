package com.cj.xinhai.show.pay.prompt;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Keeps at most one progress dialog open, shared by all callers.
 */
public class ProgressUtil {
    private static ProgressDialog dialog;
    private static Context dialogContext;

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes the next show() create a new dialog with the context it is
            // given.
            dialog = null;
            dialogContext = null;
        }
    }

    public static void show(Context c, String message) {  	
        // A dialog that already exists for the same context only changes its message.
        if (dialog == null || dialogContext != c) {
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The old window is already gone together with its context.
                }
            }
            dialog = new ProgressDialog(c);
            dialogContext = c;
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(message);
        } else {
            dialog.setMessage(message);
        }        
        dialog.show();
    }
}
