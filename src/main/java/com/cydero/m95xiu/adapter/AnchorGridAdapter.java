/*
 * Feeds a grid whose first cell is a fixed MineHeadView and whose later cells show anchors from
 * items, shifted by one. Cells after the head reuse a GridViewHolder kept as the view's tag. Each
 * anchor cell shows an avatar, a star-level badge beside the nickname, and an online or offline
 * icon.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.MineHeadView;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;

import java.util.List;

public class AnchorGridAdapter extends BaseAdapter{
	private Context context;
	private List<Object> items;
	private MineHeadView headView;
	private GridViewHolder holder;
	@Override
	public int getCount() {
		// One extra slot is reserved for the head view at position 0, so a null list still yields
		// one cell; for 5 anchors the count is 6.
		return items == null? 1:items.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(position == 0){
			convertView = headView;
		}else{
			// A recycled view without a holder tag is not reused, so such a view is inflated
			// afresh instead of being cast to GridViewHolder.
			if(convertView == null||convertView.getTag() == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.normal_anchor_adapter_item, null);
				holder = new GridViewHolder();
				holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
				holder.livingIcon = (ImageView) convertView.findViewById(R.id.iv_living);
				holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
				convertView.setTag(holder);
			}else{
				holder  = (GridViewHolder) convertView.getTag();
			}
			// Position 1 maps to items index 0 because slot 0 holds the head view; the cast
			// requires anchor entries to be AnchorBean.
			AnchorBean anchor = (AnchorBean) items.get(position-1);
			if(anchor != null){
				ImageLoadHelper.displayImage(anchor.anr_imageUrl, holder.headImage, R.drawable.img_user_icon);
				Drawable drawable = context.getResources().getDrawable(LiveUtil.getStarLevel(anchor.anr_lev).resId);
				// Compound drawables need explicit bounds; the intrinsic size draws the badge at
				// its natural size left of the nickname.
				drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				holder.nickNameView.setCompoundDrawables(drawable,null,null,null);
				holder.nickNameView.setText(anchor.anr_nick_name);
				if (anchor.anr_is_liveing) {
					holder.livingIcon.setImageResource(R.drawable.on_line);
				} else {
					holder.livingIcon.setImageResource(R.drawable.off_line);
				}
			}
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class GridViewHolder{
		private ImageView headImage;
		private TextView nickNameView;
		private ImageView livingIcon;
	}
}
