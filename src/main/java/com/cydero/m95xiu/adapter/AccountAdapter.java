/*
 * Feeds a list view with one row per AccountBean, choosing among three row layouts. Outside edit
 * mode, the account flagged isSelect gets the first-row layout. Every other account gets a row
 * with avatar, nickname, account name and a bottom divider. In edit mode every row gets the
 * editable layout, whose delete button sends its clicks to AccountClickListener along with the row
 * position. The editable flag is read on each getItemViewType and getView call, so a change shows
 * only as rows are drawn again, and every row is inflated anew from the bean at its position.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AccountBean;
import com.cydero.m95xiu.img.ImageLoadHelper;

import java.util.List;

public class AccountAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list itself. A null list gives zero rows through
     * getCount, but getItem, getItemViewType and getView index it directly.
     */
    List<AccountBean> accounts;
    Context context;
    /**
     * Each of the three holder fields keeps only the holder of the most recently built row of its
     * kind, and every getView call replaces it.
     */
    private FirstAccountHolder firstHolder;
    private AccountHolder otherHolder;

    /**
     * False by default, so a new adapter shows the read-only layouts.
     */
    private boolean editable = false;

    private SelectedAccountHolder selectedHolder;

    public AccountAdapter(Context context, List<AccountBean> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getViewTypeCount() {
        // Two types cover the only values getItemViewType returns, 0 and 1. Rows drawn in edit
        // mode also report type 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 goes only to the selected account while not editing. In edit mode even a selected
        // account returns 1.
        if (accounts.get(position).isSelect && !editable) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view then asks for no positions.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when accounts are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountBean account =null;
        // The type is computed first, but only the non-edit branch switches on it.
        int type = getItemViewType(position);
        account = accounts.get(position);
        if (editable) {
            // A fresh row is inflated on every call with no parent, and convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account_other2, null);
            selectedHolder = new SelectedAccountHolder();
            selectedHolder.lineBottom = convertView.findViewById(R.id.line_bottom);
            selectedHolder.headIcon = (ImageView) convertView.findViewById(R.id.iv_head);
            selectedHolder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del);
            selectedHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_username);
            selectedHolder.accountView = (TextView) convertView.findViewById(R.id.tv_account);
            convertView.setTag(selectedHolder);
            ImageLoadHelper.displayCircleImage(account.imageUrl, selectedHolder.headIcon, R.drawable.img_user_icon);
            selectedHolder.nicknameView.setText(account.nickName);
            selectedHolder.accountView.setText(account.account);

            selectedHolder.deleteButton.setVisibility(View.GONE);
            // Only the last row shows its bottom divider. With three accounts, position 2 shows
            // it, while positions 0 and 1 get INVISIBLE, which still keeps the divider's space.
            if (position == accounts.size() - 1) {
                selectedHolder.lineBottom.setVisibility(View.VISIBLE);
            } else {
                selectedHolder.lineBottom.setVisibility(View.INVISIBLE);
            }
            // In edit mode the delete button ends up visible. Its click handler captures this
            // adapter and the position at bind time, so the list must be redrawn after accounts
            // are removed for positions to stay correct.
            selectedHolder.deleteButton.setVisibility(View.VISIBLE);
            selectedHolder.deleteButton.setOnClickListener(new AccountClickListener(this, position));

        } else {
            switch (type) {
                case 0:
                    // Type 0 is the selected account, drawn with avatar, nickname and account name
                    // only: no delete button and no divider.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_account_first, null);
                    firstHolder = new FirstAccountHolder();
                    firstHolder.headIcon = (ImageView) convertView.findViewById(R.id.iv_head);
                    firstHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_username);
                    firstHolder.accountView = (TextView) convertView.findViewById(R.id.tv_account);
                    convertView.setTag(firstHolder);
                    ImageLoadHelper.displayCircleImage(account.imageUrl, firstHolder.headIcon, R.drawable.img_user_icon);
                    firstHolder.nicknameView.setText(account.nickName);
                    firstHolder.accountView.setText(account.account);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_account_other, null);
                    otherHolder = new AccountHolder();
                    otherHolder.lineBottom = convertView.findViewById(R.id.line_bottom);
                    otherHolder.headIcon = (ImageView) convertView.findViewById(R.id.iv_head);
                    otherHolder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del);
                    otherHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_username);
                    otherHolder.accountView = (TextView) convertView.findViewById(R.id.tv_account);
                    convertView.setTag(otherHolder);
                    ImageLoadHelper.displayCircleImage(account.imageUrl, otherHolder.headIcon, R.drawable.img_user_icon);
                    otherHolder.nicknameView.setText(account.nickName);
                    otherHolder.accountView.setText(account.account);

                    // Outside edit mode the delete button is taken out of the layout entirely.
                    otherHolder.deleteButton.setVisibility(View.GONE);
                    if (position == accounts.size() - 1) {
                        otherHolder.lineBottom.setVisibility(View.VISIBLE);
                    } else {
                        otherHolder.lineBottom.setVisibility(View.INVISIBLE);
                    }

                    break;
                default:
                    break;
            }
        }


        return convertView;
    }

    /**
     * Holds the views of the selected-account row.
     */
    public class FirstAccountHolder {
        public ImageView headIcon;
        public TextView nicknameView;
        public TextView accountView;
    }

    /**
     * Holds the views of an edit-mode row, including its delete button and divider.
     */
    public class SelectedAccountHolder {
        public View lineBottom;
        public ImageView headIcon;
        public ImageView deleteButton;
        public TextView nicknameView;
        public TextView accountView;
    }

    /**
     * Holds the views of an ordinary row outside edit mode.
     */
    public class AccountHolder {
        public View lineBottom;
        public ImageView headIcon;
        public ImageView deleteButton;
        public TextView nicknameView;
        public TextView accountView;
    }

	/**
	 * Callback that hands a chosen AccountBean to a listener.
	 */
	public interface AccountSelectListener {
		void onAccountSelected(AccountBean account);
	}
}
