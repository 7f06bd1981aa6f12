/*
 * Adapts the account list returned by MyAccountsActivity.loadAccounts() to popup rows, and reads
 * that list again on every getCount and getView call. Each row shows an account name and a delete
 * icon, and rows whose entry is flagged isOther are hidden. Clicks go through DeleteClickListener
 * and SelectClickListener, which read the package-visible listener field and report the row
 * position.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.MyAccountsActivity;
import com.cydero.m95xiu.bean.AccountBean;

import java.util.LinkedList;

/**
 * 账号管理数据适配器
 */
public class AccountPopupAdapter extends BaseAdapter {

	/**
	 * Holds the row currently being bound and is reassigned on each getView call.
	 */
	private AccountViewHolder holder;
	private Context context;
	/**
	 * Package-visible so the click listener classes can reach it; may be null, and both click
	 * classes check it before calling.
	 */
	AccountActionListener listener;
	
	public AccountPopupAdapter(Context context, LinkedList<AccountBean> mAccounts) {
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.mine_more_account_pop_item, null);
			holder = new AccountViewHolder();
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		// A recycled view may carry another account's state, so the row and both children are set
		// to GONE together and all three are restored to VISIBLE otherwise.
		if(MyAccountsActivity.loadAccounts().get(position).isOther){
			convertView.setVisibility(View.GONE);
			holder.deleteIcon.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.GONE);
		}else{
			convertView.setVisibility(View.VISIBLE);
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.VISIBLE);
		}
		holder.titleView.setText(MyAccountsActivity.loadAccounts().get(position).account);
		// New listeners are made on each bind so that each captures the position being bound now,
		// not the one a recycled view was first built for.
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position));
		convertView.setOnClickListener(new SelectClickListener(this, position));
		return convertView;
	}

	@Override
	public int getCount() {
		return MyAccountsActivity.loadAccounts().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not an AccountBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setListener(AccountActionListener listener) {
		this.listener = listener;
	}
	
	class AccountViewHolder {
		ImageView deleteIcon;
		TextView titleView;
	}
	
	public interface AccountActionListener{
		/** 账号被选中 */
		void onAccountSelect(int postion);
		/** 账号被删除 */
		void onAccountRemove(int postion);
	}
}
