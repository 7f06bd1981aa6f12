package com.cj.xinhai.show.pay.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 支付处理时的等待框。
 */
public class ProgressDialogView extends ProgressDialog {

    public ProgressDialogView(Activity activity) {
        super(activity);
        setIndeterminate(true);
    }
}
