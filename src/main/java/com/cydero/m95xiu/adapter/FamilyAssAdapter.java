/*
 * Shows a list of family assistant users, with each row giving a nickname and a circular avatar
 * loaded from the user's head image URL. getView inflates a row only when it is not handed a
 * recycled view. It caches the row's child views in an AssViewHolder kept in the row tag, and on
 * reuse it reads them back from the tag instead of looking them up again.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyAssBean;
import com.cydero.m95xiu.img.ImageLoadHelper;

import java.util.ArrayList;

/**
 * 副长
 */
public class FamilyAssAdapter extends BaseAdapter{

	private Context context;
	private AssViewHolder holder;
	private ArrayList<FamilyAssBean.AssUser> assUsers;

	/**
	 * The list is stored by reference, so later changes by the caller appear after
	 * notifyDataSetChanged. It must not be null, because getCount calls size() on it.
	 */
	public FamilyAssAdapter(Context context, ArrayList<FamilyAssBean.AssUser> assUsers) {
		this.context = context;
		this.assUsers = assUsers;
	}

	@Override
	public int getCount() {
		return assUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return assUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AssViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_family_reward_ass, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.img_list_item);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.text_list_item);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root);
			convertView.setTag(holder);
		} else {
			holder = (AssViewHolder) convertView.getTag();
		}
	    
		// Name and avatar are set again on every call, so a recycled row shows the current item
		// rather than the one it held before.
		holder.nameText.setText(assUsers.get(position).nickname);
		ImageLoadHelper.displayCircleImage(assUsers.get(position).head_image, holder.avatar, R.drawable.img_user_icon);
		return convertView;
	}

	private class AssViewHolder {

		private ImageView avatar;
		private LinearLayout rootLayout;
		private TextView nameText;
	}

}
