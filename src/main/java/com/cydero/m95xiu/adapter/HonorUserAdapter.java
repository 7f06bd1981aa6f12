/*
 * Shows a list of honored users, with each row giving a nickname, an avatar, an online or offline
 * icon and a contribution line. The contribution line is a localized prefix followed by the bean's
 * extraValues, and only the appended value is colored with the pay module's main color. Rows are
 * recycled through a HonorViewHolder stored in the view tag.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.HonerUserBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class HonorUserAdapter extends BaseAdapter {

	private Context context;
	private HonorViewHolder holder;
	private List<HonerUserBean> honors;

	/**
	 * The list is kept by reference and must not be null, since getCount calls size() on it.
	 */
	public HonorUserAdapter(Context context, List<HonerUserBean> honors) {
		this.context = context;
		this.honors = honors;
	}

	@Override
	public int getCount() {
		return honors.size();
	}

	@Override
	public Object getItem(int position) {
		return honors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new HonorViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.family_support_item, null);
			holder.contributionText = (TextView) convertView
					.findViewById(R.id.tv_contribution);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.livingIcon = (ImageView) convertView
					.findViewById(R.id.iv_living);
			convertView.setTag(holder);
		} else {
			holder = (HonorViewHolder) convertView.getTag();
		}
		
		HonerUserBean bean = honors.get(position);
		if(bean != null) {
			holder.nameText.setText(bean.anr_nick_name);
			ImageLoadHelper.displayImage(bean.anr_imageUrl, holder.headImage,
					R.drawable.img_user_icon);
			// Both branches set an image, so a recycled row never keeps the previous user's online
			// state.
			if (bean.anr_is_liveing) {
				holder.livingIcon.setImageResource(R.drawable.on_line);
			} else {
				holder.livingIcon.setImageResource(R.drawable.off_line);
			}
			// The builder is created fresh on each bind, starting with the localized prefix, so
			// text from earlier binds never accumulates.
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
					LanguageUtil
							.getStringById(
									LokApp.getInstance()
											.getApplicationContext(),
									R.string.m95xiu_adapter_familysupportadapter__1));
			SpannableString spannableString = new SpannableString(
					bean.extraValues);
			// The span runs from 0 to the value's length, so only extraValues is colored and the
			// prefix keeps its default color. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
			// either edge from taking the color.
			spannableString
					.setSpan(
							new ForegroundColorSpan(context.getResources()
									.getColor(
											com.cj.xinhai.show.pay.R.color.main_color)),
							0, spannableString.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			stringBuilder.append(spannableString);
			// The SPANNABLE buffer type keeps the color span when the text is set.
			holder.contributionText.setText(stringBuilder, TextView.BufferType.SPANNABLE);
						
		}
		
		return convertView;
	}

	public class HonorViewHolder {
		private TextView contributionText;
		private TextView nameText;
		private ImageView headImage;
		private ImageView livingIcon;
	}

}
