/*
 * Shows a ranked list of families, with rank number, family image, mark, name and a manager line.
 * The first three positions use a top-item layout and medal-style cover backgrounds; the other
 * positions use a normal layout. getViewTypeCount and getItemViewType declare this split, so the
 * ListView only passes back a recycled row inflated from the same layout. Child views are cached
 * in a GroupHonorViewHolder kept in the row tag.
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
import com.cydero.m95xiu.View.FamilyMarkView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class GroupHonorAdapter extends BaseAdapter{
	
	private Context context;
	private GroupHonorViewHolder holder;
	private List<FamilyBean> families;
	
	public GroupHonorAdapter(Context context,List<FamilyBean> families) {
		this.context = context;
		this.families = families;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return (families==null ? 0 : families.size());
	}

	@Override
	public Object getItem(int position) {
		return families.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// This must equal the number of distinct values getItemViewType returns, here 0 and 1. A
		// smaller number would let rows with the wrong layout be recycled.
		return 2;
	}
	
	/**
	 * 区分item type，为了增加区分前3名的样式
	 */
	@Override
	public int getItemViewType(int position) {
		// Positions 0 to 2 are type 0 and all others are type 1. For example, position 3 is the
		// first normal row.
		switch (position) {
		case 0:
			return 0;
		case 1:
			return 0;
		case 2:
		   return 0;
		default:
			return 1;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(convertView == null) {
			holder = new GroupHonorViewHolder();
			// The layout is chosen by view type, so the top rows and the normal rows carry the
			// same view ids in different layouts.
			switch (getItemViewType(position)) {
			case 0:
				view = LayoutInflater.from(context)
						.inflate(R.layout.group_reputation_popular_top_item, null);
				break;

			default:
				view = LayoutInflater.from(context)
						.inflate(R.layout.group_reputation_normal_item, null);
				break;
			}
			
			holder = new GroupHonorViewHolder();
			holder.headImage = (ImageView)view.findViewById(R.id.iv_head);
			holder.coverImage = (ImageView)view.findViewById(R.id.iv_head_cover);
			holder.rankText = (TextView)view.findViewById(R.id.tv_rank);
			holder.markView = (FamilyMarkView)view.findViewById(R.id.view_mark);
			holder.nameText = (TextView)view.findViewById(R.id.tv_group_name);
			holder.levelText = (TextView)view.findViewById(R.id.tv_group_level);
			holder.divider = (View)view.findViewById(R.id.v_line);
			view.setTag(holder);
		}else {
			holder = (GroupHonorViewHolder)convertView.getTag();
			view = convertView;
		}
		
		FamilyBean bean = families.get(position);
		if(bean != null) {
			// The rank shown is one-based, so position 0 shows 1.
			holder.rankText.setText(""+(position+1));
			ImageLoadHelper.displayImage(bean.getFamilyUrl(), holder.headImage, R.drawable.img_user_icon);
			// The first three positions get first, second and third cover backgrounds; from
			// position 3 on, rows get the plain head background.
			switch (position) {
			case 0:
				holder.coverImage.setBackgroundResource(R.drawable.charts_rank_first_selector);
				break;
			case 1:
				holder.coverImage.setBackgroundResource(R.drawable.charts_rank_second_selector);
				break;
			case 2:
				holder.coverImage.setBackgroundResource(R.drawable.charts_rank_third_selector);
				break;
			default:
				holder.coverImage.setBackgroundResource(R.drawable.whit_bg_head_selector);
				break;
			}
			holder.markView.setMark(bean.getFamilyLevel(), bean.getBadgeName());
			holder.nameText.setText(bean.getFamilyName());
			// The manager line is a localized prefix with getFamilyManager() appended.
			holder.levelText.setText(LanguageUtil.getStringById(LokApp.getInstance()
					.getApplicationContext(),
					R.string.m95xiu_adapter_grouphonoradapter__1) + bean.getFamilyManager());
			
		}
		// This runs outside the null check, so the divider is updated even for a null entry. Only
		// the last position hides it.
		if(position == families.size()-1) {
			holder.divider.setVisibility(View.INVISIBLE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

	
    private class GroupHonorViewHolder{
    	private ImageView headImage;
    	private ImageView coverImage;
    	private TextView rankText;
    	private FamilyMarkView markView;
    	private TextView nameText;
    	private TextView levelText;
    	private View divider;
    }
}
