/*
 * Builds Android dialogs. The loading dialog is kept in one static field, so at most one is
 * tracked at a time. showLoadingDialog replaces whatever is there, and dismissLoadingDialog closes
 * it; response handlers such as UserProfileOpenListener call it when a request finishes.
 */
package com.cydero.m95xiu.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cydero.m95xiu.View.LoadingProgressDialog;

/**
 * 对话框工具类 - 创建、显示、管理对话框
 * Dialog utilities - create, show, and manage dialogs.
 */
public class DialogUtil {

    /**
     * Static and shared by the whole app; it is null when no loading dialog is tracked.
     */
    public static LoadingProgressDialog loadingDialog;

    /**
     * 显示确认对话框
     */
    public static void showConfirmDialog(Context context,
                                         int title,
                                         int message,
                                         int positiveBtnText,
                                         int negativeBtnText,
                                         DialogInterface.OnClickListener positiveOnClickListener,
                                         DialogInterface.OnClickListener negativeOnClickListener) {
        // title, message and the button texts are string resource ids, not literal text.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setPositiveButton(positiveBtnText, positiveOnClickListener)
                .setNegativeButton(negativeBtnText, negativeOnClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示加载对话框
     */
    public static void showLoadingDialog(Context context,
                                         String title,
                                         String message,
                                         boolean cancelable,
                                         DialogInterface.OnCancelListener onCancelListener) {
        // Closes any previous loading dialog before the field is overwritten, so the earlier one
        // is not left on screen with no reference to it.
        dismissLoadingDialog();
        loadingDialog = new LoadingProgressDialog(context);
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached, for example after its activity has gone. The exception is swallowed so
            // closing stays quiet.
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
        // The field is cleared even when the dialog was not showing, so the next show always
        // starts from a fresh dialog.
        loadingDialog = null;
    }
}
