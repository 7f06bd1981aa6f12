/*
 * Listener for an attention action on a DynamicView item. On success it forwards the stored view
 * and the item to the view's listener with code 1, which tells it apart from
 * DynamicAttendListener's code 0. On failure it toasts the returned message.
 */
package com.cydero.m95xiu.login;

import android.view.View;

import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.ToastUtil;

class DynamicAttentionCallback implements ActionResultListener {
    final DynamicView dynamicView;
    final  View view;
    DynamicAttentionCallback(DynamicView dynamicView, View v) {
        this.dynamicView = dynamicView;
        view = v;
    }

    @Override
    public void onResult(boolean success, String msg) {
        if (success) {
            if (dynamicView.listener != null) {
                dynamicView.listener.onDynamicClick(view, dynamicView.dynamicBean, 1);
            }
        } else {
            ToastUtil.show(dynamicView.activity, msg);
        }
    }
}
