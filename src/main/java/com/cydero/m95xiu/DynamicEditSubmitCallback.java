/*
 * Handles the result of submitting an edited post. On either outcome it closes the loading dialog
 * and shows the message; on success it also clears the draft and closes the screen.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class DynamicEditSubmitCallback implements ActionResultListener {
    final DynamicEditActivity activity;

    DynamicEditSubmitCallback(DynamicEditActivity dynamicEditActivity) {
        this.activity = dynamicEditActivity;
    }

    @Override
    public void onResult(boolean success, String msg) {
        DialogUtil.dismissLoadingDialog();
        ToastUtil.showToast(this.activity, msg);
        // The submit button is re-enabled on both outcomes, so a failed post can be sent again.
        this.activity.titleBar.getRightButton().setEnabled(true);
        if (success) {
            this.activity.contentEdit.setText("");
            this.activity.imageUrls.clear();
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }
}
