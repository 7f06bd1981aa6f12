/*
 * Binds a list of AnchorBean to rows showing an avatar, a star-level badge beside the nickname, an
 * optional guard-time line and an online or offline icon. Rows reuse a NormalAnchorViewHolder kept
 * as the view's tag. The showGuardTime flag given at construction decides whether the guard-time
 * line may appear at all.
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
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

/**
 * 普通用户---我的主播
 * @ClassName NormalAnchorAdapter
 */
public class NormalAnchorAdapter extends BaseAdapter {
	private List<AnchorBean> anchors;
	private Context context;
	private NormalAnchorViewHolder holder;
	/**
	 * Fixed at construction; when false, the guard-time view stays hidden whatever the anchor
	 * holds.
	 */
	private boolean showGuardTime;
	
	public NormalAnchorAdapter(Context context,List<AnchorBean> anchors,boolean showGuardTime) {
		this.context = context;
		this.anchors = anchors;
		this.showGuardTime = showGuardTime;
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return anchors == null ? 0 :anchors.size();
	}

	@Override
	public Object getItem(int position) {
		return anchors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.normal_anchor_adapter_item, null);
			holder = new NormalAnchorViewHolder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.livingIcon = (ImageView) convertView.findViewById(R.id.iv_living);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
			holder.guardTimeView = (TextView) convertView.findViewById(R.id.tv_guard_time);
			convertView.setTag(holder);
		} else {
			holder = (NormalAnchorViewHolder) convertView.getTag();
		}
		AnchorBean anchor = anchors.get(position);
		// A null entry skips binding, so a recycled row keeps the previous anchor's content.
		if (anchor != null)  {
			ImageLoadHelper.displayImage(anchor.anr_imageUrl, holder.headImage, R.drawable.img_user_icon);
			// Any failure while fetching or sizing the star badge is swallowed. The nickname keeps
			// its previous compound drawable, and the name is still set.
			try {
				Drawable drawable = context.getResources().getDrawable(LiveUtil.getStarLevel(anchor.anr_lev).resId);
				drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				holder.nickNameView.setCompoundDrawables(drawable,null,null,null);
			} catch (Exception e) {
			}
			holder.nickNameView.setText(anchor.anr_nick_name);
			// Needs both a non-empty guardDaysDes and the flag; the text is a localized prefix,
			// read through the application context, followed by guardDaysDes.
			if (!TextUtils.isEmpty(anchor.guardDaysDes)&&showGuardTime) {
				holder.guardTimeView.setVisibility(View.VISIBLE);
				holder.guardTimeView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext() ,R.string.m95xiu_adapter_normalanchoradapter_1)+anchor.guardDaysDes);
			} else {
				holder.guardTimeView.setVisibility(View.GONE);
			}
			if (anchor.anr_is_liveing) {
				holder.livingIcon.setImageResource(R.drawable.on_line);
			} else {
				holder.livingIcon.setImageResource(R.drawable.off_line);
			}
		}
		return convertView;
	}

	private class NormalAnchorViewHolder{
		private ImageView headImage;
		private TextView nickNameView;
		private TextView guardTimeView;
		private ImageView livingIcon;
	}
}
