/*
 * Binds a list of AnchorBean to live-list rows. Each row shows a cover image, the nickname, the
 * audience count or a rest text, an optional mood image and a top-three ranking badge. Rows reuse
 * an AnchorViewHolder stored as the view's tag, and each bind sets the fields a recycled row might
 * carry over. Tapping the cover image hands the anchor, carried as that view's tag, to
 * AnchorClickListener, which reads this adapter's package-visible context.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

public class AnchorListAdapter extends BaseAdapter {

	/**
	 * Package-visible so AnchorClickListener can use it to open profiles.
	 */
	Context context;
	private List<AnchorBean> anchors;
	private AnchorViewHolder holder;

	public AnchorListAdapter(Context context, List<AnchorBean> anchors) {
		this.context = context;
		this.anchors = anchors;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested from it.
		return anchors == null ? 0 : anchors.size();
	}

	@Override
	public Object getItem(int position) {
		return anchors == null ? null : anchors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.live_listview_item,null);
			holder = new AnchorViewHolder();
			holder.anchorImage = (ImageView) convertView.findViewById(R.id.iv_anchor_img);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_anchor_name);
			holder.audienceCountView = (TextView) convertView.findViewById(R.id.tv_audience_num);
			holder.moodIcon = (ImageView) convertView.findViewById(R.id.iv_moods);
			holder.rankingIcon = (ImageView) convertView.findViewById(R.id.iv_rankingLev);
			holder.coverIcon = (ImageView)convertView.findViewById(R.id.iv_coverage);
			holder.itemLayout=(RelativeLayout) convertView.findViewById(R.id.rl_item) ;
			convertView.setTag(holder);
		} else {
			holder = (AnchorViewHolder) convertView.getTag();
		}
		// Positions 0 and 1 get 4dp of padding above and below; from position 2 on, only 4dp
		// below.
		if (position<2){
			holder.itemLayout.setPadding(0, ToastUtil.dpToPx(4f), 0, ToastUtil.dpToPx(4f));
		}else{
			holder.itemLayout.setPadding(0, 0, 0, ToastUtil.dpToPx(4f));
		}
		ImageLoadHelper.displayImage(anchors.get(position).anr_show_img_url, holder.anchorImage, R.drawable.live_icon_default);
		if (anchors.get(position).anr_is_liveing) {
			Drawable drawable = (Drawable) context.getResources().getDrawable(R.drawable.living_true);
			// setCompoundDrawables uses the bounds as given, so they are set from the drawable's
			// minimum size to give the icon a drawing size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.audienceCountView.setCompoundDrawables(drawable, null, null, null);
			// Counts of 10000 or more collapse to the label 1W+; 9999 shows as 9999, and 10000
			// shows as 1W+.
			String audienceCount = anchors.get(position).anr_audience_count >= 10000 ? "1W+" : anchors.get(position).anr_audience_count + "";
			holder.audienceCountView.setText(audienceCount);
		} else {
			Drawable drawable = (Drawable) context.getResources().getDrawable(R.drawable.living_false);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.audienceCountView.setCompoundDrawables(drawable, null, null, null);
			holder.audienceCountView.setText(LanguageUtil.getStringById(context, R.string.same_city_anchor_rest));
		}
		
		holder.nickNameView.setText(anchors.get(position).anr_nick_name);
		// A null or empty deck_url hides the mood icon, so a recycled row does not keep another
		// anchor's image.
		if (!TextUtils.isEmpty(anchors.get(position).deck_url)) {
			holder.moodIcon.setVisibility(View.VISIBLE);
			ImageLoadHelper.displayImage(anchors.get(position).deck_url, holder.moodIcon,R.drawable.transparent);
		} else {
			holder.moodIcon.setVisibility(View.GONE);
		}
		
		// Ranks 1 to 3 each show their own badge; any other value, including 0, hides it.
		switch (anchors.get(position).rankingLev) {
			case 1:
				holder.rankingIcon.setVisibility(View.VISIBLE);
				holder.rankingIcon.setImageResource(R.drawable.live_ranking1);
				break;
			case 2:
				holder.rankingIcon.setVisibility(View.VISIBLE);
				holder.rankingIcon.setImageResource(R.drawable.live_ranking2);
				break;
			case 3:
				holder.rankingIcon.setVisibility(View.VISIBLE);
				holder.rankingIcon.setImageResource(R.drawable.live_ranking3);
				break;
			default:
				holder.rankingIcon.setVisibility(View.GONE);
				break;
		}
		holder.coverIcon.setTag(anchors.get(position));
		// A new listener is attached on every bind; the anchor itself is read from the tag at
		// click time.
		holder.coverIcon.setOnClickListener(new AnchorClickListener(this));
		return convertView;
	}

	  private class AnchorViewHolder{
		  public ImageView moodIcon;
		  public ImageView anchorImage;
		  public TextView  nickNameView;
		  public TextView  audienceCountView;
		  public ImageView rankingIcon;
		  public ImageView coverIcon;
		  public RelativeLayout itemLayout;
		  
	  }
}
