/*
 * Prompt shown to users without VIP: cancel runs only the base behavior, while OK runs it and then
 * opens the VIP purchase list through the fragment's showVipPurchaseDialog(0).
 */
package com.cydero.m95xiu.fragment;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class VipPromptDialog extends AppNormalDialog {
    final LiveMainFragment fragment;
    VipPromptDialog(LiveMainFragment fragment, Context context, int themeResId) {
        super(context, themeResId);
        this.fragment = fragment;
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        fragment.showVipPurchaseDialog(0);
    }
}
