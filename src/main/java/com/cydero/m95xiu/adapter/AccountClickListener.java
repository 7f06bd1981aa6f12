/*
 * Click handler for one adapter row. When clicked, it opens an AccountActionDialog built from
 * itself and the host adapter's context, fills the message and confirm texts from string
 * resources, and shows it.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.View.ActionDialog;
import com.cydero.m95xiu.util.LanguageUtil;

class AccountClickListener implements View.OnClickListener {

    /**
     * 列表中的位置.
     */
    final int position;
    final AccountAdapter host;

    AccountClickListener(AccountAdapter accountAdapter, int position) {
        host = accountAdapter;
        this.position = position;
    }

    /**
     * 弹出提示对话框.
     */
    @Override
    public void onClick(View v) {
        // The host's context is cast to Activity, so the adapter must be built with an Activity or
        // this throws ClassCastException.
        ActionDialog dialog = new AccountActionDialog(this, (Activity) host.context);
        dialog.getMessageView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_accountsadapter__1));
        dialog.getConfirmView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_accountsadapter_1));
        dialog.show();
    }
}
