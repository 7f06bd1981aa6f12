/*
 * Reports a VIP payment result. On success it reruns the fragment's onResume to refresh the
 * entries and shows a success toast; otherwise it shows a failure toast. Either way the purchase
 * list dialog is closed, and errMessage and obj are not used.
 */
package com.cydero.m95xiu.fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class VipPayCallback implements ActionCallback {
    final VipItemClickListener itemListener;
    VipPayCallback(VipItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onAction(boolean succ, String errMessage, Object obj) {
        if (succ) {
            // Called directly, outside the lifecycle, so refreshPackEntry and updateGameEntry run
            // again after the purchase.
            itemListener.fragment.onResume();
            ToastUtil.show(itemListener.fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__6));
        } else {
            ToastUtil.show(itemListener.fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__7));
        }
        if (itemListener.fragment.vipDialog != null) {
            itemListener.fragment.vipDialog.dismiss();
        }
    }
}
