package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.view.View;

import com.cydero.m95xiu.View.ClickHandler;
import com.cydero.m95xiu.bean.AccountBean;

/**
 * Click handler for one account row; the base handling runs first, then the selection goes to the
 * host context.
 */
class AccountItemClickHandler extends ClickHandler {
	final AccountClickListener owner;

	AccountItemClickHandler(AccountClickListener owner, Activity act) {
		super(act);
		this.owner = owner;
	}

	@Override
	public void handleClick(View v) {
		super.handleClick(v);
		((AccountAdapter.AccountSelectListener) owner.host.context).onAccountSelected((AccountBean) owner.host.accounts.get(owner.position));
	}
}
