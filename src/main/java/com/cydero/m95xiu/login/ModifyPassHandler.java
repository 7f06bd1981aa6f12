/*
 * Delivers the password-change result to AccountModifyPassActivity on the thread whose looper was
 * current when the handler was built, since it uses the no-argument Handler constructor.
 */
package com.cydero.m95xiu.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ModifyPassHandler extends Handler {

    final AccountModifyPassActivity activity;

    ModifyPassHandler(AccountModifyPassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtil.dismissLoadingDialog();
        // A what of 1 means success and closes the screen. Any other value shows msg.obj as text,
        // so that object must be non-null.
        if (msg.what == 1) {
            ToastUtil.showToast(activity, R.string.t_modify_success, Toast.LENGTH_SHORT);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, msg.obj.toString(), Toast.LENGTH_SHORT);
        }
    }
}
