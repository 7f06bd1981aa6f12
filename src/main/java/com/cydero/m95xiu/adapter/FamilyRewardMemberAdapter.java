/*
 * Shows the members of a family reward screen: avatar, wealth level badge, VIP badge, family
 * position, tip text and a go icon chosen by status and selection. getView reuses rows through a
 * MemberViewHolder kept in the row tag. For a non-null bean it turns the position text into a rank
 * from 0 to 5 by comparing it with five localized strings, and the rank decides the icon, label
 * and cover. Only the last row hides its divider.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyRewardMemberBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class FamilyRewardMemberAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Context context;
	private MemberViewHolder holder;
	private List<FamilyRewardMemberBean.MemberBean> members;

	/**
	 * The list is kept by reference and must not be null, since getCount calls size() on it.
	 */
	public FamilyRewardMemberAdapter(Context context, List<FamilyRewardMemberBean.MemberBean> members) {
		this.context = context;
		this.members = members;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new MemberViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_family_reward_memberr, null);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(com.cj.xinhai.show.pay.R.id.rl_content);
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.positionText = (TextView) convertView.findViewById(R.id.tv_family_position);
			holder.positionIcon = (ImageView) convertView.findViewById(R.id.iv_family_position);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.wealthLevelIcon = (ImageView) convertView.findViewById(R.id.iv_wealth_level);
			holder.vipIcon = (ImageView)convertView.findViewById(R.id.iv_vip);
			holder.tipsText = (TextView)convertView.findViewById(R.id.tv_red);
			holder.goIcon = (ImageView)convertView.findViewById(R.id.iv_go);
			holder.divider = (View)convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		FamilyRewardMemberBean.MemberBean bean = members.get(position);
		// A null entry still counts as a row, but nothing is bound for it. The row keeps what a
		// recycled view last showed, or the layout defaults if the view is new.
		if (bean != null) {
			ImageLoadHelper.displayImage(bean.head_image, holder.headImage,
					R.drawable.img_user_icon);
			// The badge image is the resId of whatever LiveUtil.getWealthLevel returns for the
			// member's wealth_level.
			holder.wealthLevelIcon.setImageResource(LiveUtil.getWealthLevel(bean.wealth_level).resId);
			holder.nameText.setText(bean.nickname);
			// A vip of 1, 2 or 3 picks the vip, svip or dvip badge. Any other value, 0 included,
			// shows no_vip.
			switch (bean.vip) {
			case 1:
				holder.vipIcon.setImageResource(R.drawable.ic_vip_smaller);
				break;
			case 2:
				holder.vipIcon.setImageResource(R.drawable.ic_svip_smaller);
				break;
			case 3:
				holder.vipIcon.setImageResource(R.drawable.ic_dvip_smaller);
				break;

			default:
				holder.vipIcon.setImageResource(R.drawable.no_vip);
				break;
			}

			// The five position names are read from localized resources on every bind.
			// bean.positions therefore only matches when it holds the text in the current
			// language.
			final String leader = LanguageUtil
					.getStringById(
							LokApp.getInstance()
									.getApplicationContext(),
							R.string.m95xiu_adapter_familyrewardallmemberadapter_1);
			final String deputy = LanguageUtil
					.getStringById(
							LokApp.getInstance()
									.getApplicationContext(),
							R.string.m95xiu_adapter_familyrewardallmemberadapter_2);
			final String director = LanguageUtil
					.getStringById(
							LokApp.getInstance()
									.getApplicationContext(),
							R.string.m95xiu_adapter_familyrewardallmemberadapter_3);
			final String inperson = LanguageUtil
					.getStringById(
							LokApp.getInstance()
									.getApplicationContext(),
							R.string.m95xiu_adapter_familyrewardallmemberadapter_4);
			final String redPairsMaster = LanguageUtil
					.getStringById(
							LokApp.getInstance()
									.getApplicationContext(),
							R.string.m95xiu_adapter_familyrewardallmemberadapter_5);
			// The position text maps to a rank in this order: leader 1, deputy 2, director 3,
			// inperson 4, redPairsMaster 5. For example, positions equal to the deputy string
			// gives 2. A null or unmatched value leaves the rank at 0.
			int postion = 0;
			if (leader.equals(bean.positions)) {
				postion = 1;
			} else if (deputy.equals(bean.positions)) {
				postion = 2;
			} else if (director.equals(bean.positions)) {
				postion = 3;
			} else if (inperson.equals(bean.positions)) {
				postion = 4;
			} else if (redPairsMaster.equals(bean.positions)) {
				postion = 5;
			}

			// Ranks 1 and 2 show an icon and their own cover. Ranks 3 to 5 show a text label and
			// the plain member cover. Rank 0 hides both views with GONE, which removes them from
			// the layout, while the other ranks use INVISIBLE so the hidden view keeps its space.
			switch (postion) {
			case 1:
				holder.positionText.setVisibility(View.INVISIBLE);
				holder.positionIcon.setVisibility(View.VISIBLE);
				holder.positionIcon.setImageResource(R.drawable.family_leader_mark);
				holder.coverImage.setImageResource(R.drawable.family_leader_cover_selector);
				break;
			case 2:
				holder.positionText.setVisibility(View.INVISIBLE);
				holder.positionIcon.setVisibility(View.VISIBLE);
				holder.positionIcon.setImageResource(R.drawable.family_assistant_mark);
				holder.coverImage.setImageResource(R.drawable.family_assistant_cover_selector);
				break;
			case 3:
				holder.positionText.setVisibility(View.VISIBLE);
				holder.positionIcon.setVisibility(View.INVISIBLE);
				holder.positionText.setText(LanguageUtil.getStringById(
						LokApp.getInstance().getApplicationContext(),
						R.string.m95xiu_adapter_familyrewardallmemberadapter_8));
				holder.coverImage.setImageResource(R.drawable.family_member_cover_selector);
				break;
			case 4:
				holder.positionText.setVisibility(View.VISIBLE);
				holder.positionIcon.setVisibility(View.INVISIBLE);
				holder.positionText.setText(LanguageUtil.getStringById(
						LokApp.getInstance().getApplicationContext(),
						R.string.m95xiu_adapter_familyrewardallmemberadapter_9));
				holder.coverImage.setImageResource(R.drawable.family_member_cover_selector);
				break;
			case 5:
				holder.positionText.setVisibility(View.VISIBLE);
				holder.positionIcon.setVisibility(View.INVISIBLE);
				holder.positionText.setText(LanguageUtil.getStringById(
						LokApp.getInstance().getApplicationContext(),
						R.string.m95xiu_adapter_familyrewardallmemberadapter_10));
				holder.coverImage.setImageResource(R.drawable.family_member_cover_selector);
				break;

			default:
				holder.positionText.setVisibility(View.GONE);
				holder.positionIcon.setVisibility(View.GONE);
				holder.coverImage.setImageResource(R.drawable.family_member_cover_selector);
				break;
			}
            
			// Visibility is set in both branches, so a recycled row that showed another member's
			// tips does not keep them.
			if(!TextUtils.isEmpty(bean.tips)) {
				holder.tipsText.setVisibility(View.VISIBLE);
                holder.tipsText.setText(bean.tips);
			}else {
				holder.tipsText.setVisibility(View.GONE);
			}
			
			// A status of 0 wins over isSelected: that member gets the _x icon even when selected.
			// Otherwise a selected member gets _y and an unselected one the plain icon.
			if(bean.status == 0) {
				holder.goIcon.setImageResource(R.drawable.family_reward_go_x);
			}else if(bean.isSelected) {
				holder.goIcon.setImageResource(R.drawable.family_reward_go_y);
			}else {
				holder.goIcon.setImageResource(R.drawable.family_reward_go);
			}
			
			// The else branch shows the divider again, because a row that was last in the list can
			// be recycled for an earlier position.
			if(position == members.size()-1) {
				holder.divider.setVisibility(View.INVISIBLE);
			}else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}
	}

	/**
	 * Holds the row's child views. The fields are package-private, so only code in this package
	 * can reach them.
	 */
	public static class MemberViewHolder {
		RelativeLayout contentLayout;
		ImageView headImage;
		ImageView coverImage;
		TextView positionText;
		ImageView positionIcon;
		TextView nameText;
		ImageView wealthLevelIcon;
		ImageView vipIcon;
		TextView tipsText;
		ImageView goIcon;
		View divider;
	}
}
