/*
 * Removes the account at the bound position from the shared list in MyAccountsActivity, tells the
 * adapter's listener if one is set, then refreshes the adapter.
 */
package com.cydero.m95xiu.adapter;

import android.view.View;

import com.cydero.m95xiu.MyAccountsActivity;

class DeleteClickListener implements View.OnClickListener {

    final AccountPopupAdapter adapter;
    final int position;

    DeleteClickListener(AccountPopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removal comes before the callback and the refresh, so both see the list already
        // shortened.
        MyAccountsActivity.loadAccounts().remove(position);
        if (adapter.listener != null){
            adapter.listener.onAccountRemove(position);
        }
        adapter.notifyDataSetChanged();
    }
}
