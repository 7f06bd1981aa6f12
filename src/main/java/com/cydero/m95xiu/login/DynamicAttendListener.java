/*
 * Reacts to an attend change on a DynamicView's item. The branch is chosen by isAtten alone, and
 * the success flag is not read: true shows the dynamic_attend_success toast and forwards the
 * stored view and the item to the view's listener with code 0, while false shows the
 * dynamic_attend_faile toast.
 */
package com.cydero.m95xiu.login;

import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.AttenListener;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class DynamicAttendListener implements AttenListener {
    final DynamicView dynamicView;
     final View view;
    DynamicAttendListener(DynamicView dynamicView, View v){
        this.dynamicView = dynamicView;
        view = v;
    }

    @Override
    public void onAttendChanged(boolean success, boolean isAtten) {
        if (isAtten) {
            ToastUtil.show(dynamicView.activity,
                    LanguageUtil.getStringById(dynamicView.activity, R.string.dynamic_attend_success));

            // The listener is optional; with none set only the toast appears.
            if (dynamicView.listener != null) {
                dynamicView.listener.onDynamicClick(view, dynamicView.dynamicBean, 0);
            }
        }else {
            ToastUtil.show(dynamicView.activity,
                    LanguageUtil.getStringById(dynamicView.activity, R.string.dynamic_attend_faile));
        }
    }
}
