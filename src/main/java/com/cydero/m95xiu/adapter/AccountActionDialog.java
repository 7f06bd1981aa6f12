/*
 * Account-row confirm dialog: on confirm it runs the base handling, then hands the row's account
 * to the host context, which must implement AccountSelectListener.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.view.View;

import com.cydero.m95xiu.View.ActionDialog;

class AccountActionDialog extends ActionDialog {
	final AccountClickListener owner;

	AccountActionDialog(AccountClickListener owner, Activity act) {
		super(act);
		this.owner = owner;
	}

	@Override
	public void onConfirm(View v) {
		super.onConfirm(v);
		((AccountAdapter.AccountSelectListener) owner.host.context).onAccountSelected(owner.host.accounts.get(owner.position));
	}
}
