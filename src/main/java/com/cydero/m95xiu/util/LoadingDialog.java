package com.cydero.m95xiu.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The shared loading dialog (kept by DialogUtil).
 */
public class LoadingDialog {

    public static void showLoadingDialog(Context context, String title, String message, boolean cancelable,
                                         DialogInterface.OnCancelListener listener) {
        DialogUtil.showLoadingDialog(context, title, message, cancelable, listener);
    }

    public static void dismissLoadingDialog() {
        DialogUtil.dismissLoadingDialog();
    }
}
