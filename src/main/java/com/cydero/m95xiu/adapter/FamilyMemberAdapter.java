/*
 * Drives a family member list whose first row is a FamilyManagerRankView holding up to three
 * top-ranked members. Later rows show entries from members, shifted by one. The adapter itself
 * handles clicks and long clicks on each row's content layout. A click passes the tagged member to
 * the OnMemberClickListener, and a long click passes it to rankListener, which the rank row also
 * receives. Both listeners are set through setters and may be left null.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.FamilyManagerRankView;
import com.cydero.m95xiu.View.FamilyManagerViewItem;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class FamilyMemberAdapter extends BaseAdapter implements View.OnClickListener,View.OnLongClickListener{
	private Context context;
	private List<FamilyMemberBean> members;
	private List<FamilyMemberBean> rankMembers;
	/**
	 * Shared by the rank row's items and by long clicks on ordinary member rows.
	 */
	private FamilyManagerViewItem.ItemLongClickListener rankListener;
	private OnMemberClickListener memberListener;
	/**
	 * Holds the row being bound and is reassigned on each getView call.
	 */
	private MemberViewHolder holder;
	
	public FamilyMemberAdapter(Context context,List<FamilyMemberBean> members,List<FamilyMemberBean> rankMembers) {
		this.context = context;
		this.members = members;
		this.rankMembers = rankMembers;
	}
	
	public void setRankListener(FamilyManagerViewItem.ItemLongClickListener rankListener) {
		this.rankListener = rankListener;
	}
	
	public void setMemberListener(OnMemberClickListener memberListener) {
		this.memberListener = memberListener;
	}
	
	@Override
	public int getCount() {
		// Nothing is shown unless there is at least one ranked member; otherwise the count is one
		// rank row plus one row per member, so 10 members give 11 rows.
		return rankMembers==null||rankMembers.size()<1?0:members.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The rank row is built new on each call and never recycled, so the passed convertView
			// is ignored at position 0.
			FamilyManagerRankView rankView = new FamilyManagerRankView(context);
			convertView = rankView;
			FamilyMemberBean rank1 = null,rank2 = null,rank3 = null;
			// With fewer than three ranked members a get throws, and the catch leaves the
			// remaining ranks null. With two ranked members, rank3 stays null and bindRankItem
			// receives null for slot 2.
			try {
				/** 家族等级排行榜 */
				rank1 = rankMembers.get(0);
				rank2 = rankMembers.get(1);
				rank3 = rankMembers.get(2);
			} catch (IndexOutOfBoundsException e) {}
			rankView.bindRankItem(rank1,0,rankListener);
			rankView.bindRankItem(rank2,1,rankListener);
			rankView.bindRankItem(rank3,2,rankListener);
		} else {
			// A view without a holder tag is inflated afresh instead of being cast to
			// MemberViewHolder.
			if (convertView == null || convertView.getTag() == null) {
				holder = new MemberViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_family_manager, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
				holder.positionView = (TextView) convertView.findViewById(R.id.tv_family_position);
				holder.coverIcon = (ImageView)convertView.findViewById(R.id.iv_cover);
				holder.wealthLevelIcon = (ImageView) convertView.findViewById(R.id.iv_wealth_level);
				holder.vipIcon = (ImageView)convertView.findViewById(R.id.iv_vip);
				holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_head);
				holder.contributionView = (TextView) convertView.findViewById(R.id.tv_contribution);
				// This id comes from a different R class than the other views; the click handlers
				// below match on that same id.
				holder.contentLayout = (RelativeLayout) convertView.findViewById(com.cj.xinhai.show.pay.R.id.rl_content);
				convertView.setTag(holder);
			} else {
				holder = (MemberViewHolder) convertView.getTag();
			}
			FamilyMemberBean member = null;
			// Row position 1 maps to members index 0. An out-of-range index is logged and leaves
			// member null, so the row is returned without rebinding.
			try {
				member = members.get(position-1);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			if(member != null){
				ImageLoadHelper.displayImage(member.memberImageUrl, holder.headIcon, R.drawable.img_user_icon);
				holder.wealthLevelIcon.setImageResource(LiveUtil.getWealthLevel(member.memberWealthLevl).resId);
				holder.nameView.setText(member.memberNickName);
				// Builds the contribution label followed by the number in family_level_color; for
				// a contribution of 120 the text is the label then 120, with only 120 colored.
				SpannableStringBuilder builder = new SpannableStringBuilder(LanguageUtil.getStringById(context, R.string.family_manage_contribute));
				SpannableString spp = new SpannableString(member.memberContributes+"");
				spp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.family_level_color)), 0, spp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(spp);
				holder.contributionView.setText(builder);
				Drawable vipDrawable = null;
				// VIP types 1, 2 and 3 map to the VIP, SVIP and DVIP icons; any other value shows
				// the no-VIP image.
				switch (member.memberVipType) {
					case 1:
						vipDrawable = context.getResources().getDrawable(R.drawable.ic_vip_smaller);
						break;
					case 2:
						vipDrawable = context.getResources().getDrawable(R.drawable.ic_svip_smaller);
						break;
					case 3:
						vipDrawable = context.getResources().getDrawable(R.drawable.ic_dvip_smaller);
						break;
					default:
						vipDrawable = context.getResources().getDrawable(R.drawable.no_vip);
						break;
				}
				holder.vipIcon.setImageDrawable(vipDrawable);
				
				// Actor values 1 to 3 show the matching family position title; any other value
				// hides the position text.
				switch (member.getMemberActor()) {
					case 1:
						holder.positionView.setVisibility(View.VISIBLE);
						holder.positionView.setText(LanguageUtil.getStringById(context,R.string.family_manage_level_one));
						break;
					case 2:
						holder.positionView.setVisibility(View.VISIBLE);
						holder.positionView.setText(LanguageUtil.getStringById(context,R.string.family_manage_level_two));
						break;
					case 3:
						holder.positionView.setVisibility(View.VISIBLE);
						holder.positionView.setText(LanguageUtil.getStringById(context,R.string.family_manage_level_third));
						break;
					default:
						holder.positionView.setVisibility(View.GONE);
						break;
				}
				// The member is stored on the layout's tag so the shared onClick and onLongClick
				// handlers can tell which member was touched.
				holder.contentLayout.setTag(member);
				holder.contentLayout.setOnClickListener(this);
				holder.contentLayout.setOnLongClickListener(this);
			}
		}
		return convertView;
	}
	
	class MemberViewHolder{
		TextView nameView;
		TextView positionView;
		TextView contributionView;
		ImageView headIcon;
		ImageView wealthLevelIcon;
		ImageView vipIcon;
		RelativeLayout contentLayout;
		ImageView coverIcon;
	}
	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long click so a normal click is not also fired; other ids
		// return false.
		switch (v.getId()) {
			case com.cj.xinhai.show.pay.R.id.rl_content:
				FamilyMemberBean bean = (FamilyMemberBean) v.getTag();
				if (rankListener != null&&bean!=null) {
					rankListener.onItemLongClick(bean);
				}
				return true;
			default:
				break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.cj.xinhai.show.pay.R.id.rl_content:
			FamilyMemberBean bean = (FamilyMemberBean) v.getTag();
			// Both the listener and the tag are checked, so a row without a member or a missing
			// listener does nothing.
			if (memberListener != null && bean != null) {
				memberListener.onMemberClick(bean);
			}
			break;

		default:
			break;
		}
	}
	
	public interface OnMemberClickListener{
		void onMemberClick(FamilyMemberBean member);
	}
	
	
}
