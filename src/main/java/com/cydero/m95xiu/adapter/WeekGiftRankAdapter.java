/*
 * Lists weekly gift rankings: row 0 is a header with only a fixed text, and every other row shows
 * the gift's image and name, looked up by id through GiftManager, plus rank and received-count
 * text with the numbers colored red. Rows at rank "1" get one sentence pattern, other ranks a
 * pattern that also shows the distance number. A divider shows only under the last row.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.WeekGiftRankBean;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.img.ImageLoadHelper;

import java.util.List;

public class WeekGiftRankAdapter extends BaseAdapter {
	private Context context;
	private List<WeekGiftRankBean> gifts;
	/**
	 * Holder of the row being bound, reassigned on every getView call.
	 */
	private WeekGiftRankHolder holder;

	private class WeekGiftRankHolder {
		private ImageView icon;
		private TextView nameText;
		private TextView rankText, receiveText;
		private View bottomLine;
	}

	public WeekGiftRankAdapter(Context ctx, List<WeekGiftRankBean> gifts) {
		this.context = ctx;
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.gifts == null ? null : this.gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_week_gift_rank, null);
			holder = new WeekGiftRankHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_gift);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
			holder.rankText = (TextView) convertView.findViewById(R.id.tv_current_rank);
			holder.receiveText = (TextView) convertView.findViewById(R.id.tv_receive_count);
			holder.bottomLine = convertView.findViewById(R.id.v_view_bottom);
			convertView.setTag(holder);
		} else {
			holder = (WeekGiftRankHolder) convertView.getTag();
		}
		// Position 0 is a header, not a gift; for example with five items, positions 1 to 4 are
		// gift rows.
		if (position != 0) {
			// A gift id of 0 skips all binding for the row.
			if (gifts.get(position).getGiftId() != 0) {
				// Made visible again because a recycled header row has these views hidden.
				holder.icon.setVisibility(View.VISIBLE);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.rankText.setVisibility(View.VISIBLE);
				GiftBean bean = GiftManager.getInstance().getGiftBean(gifts.get(position).getGiftId());
				// When GiftManager does not know the gift, the image and name are left unchanged.
				if (bean != null) {
					ImageLoadHelper.displayImage(bean.getGiftImage(), holder.icon,R.drawable.live_gift_thumb_default);
					holder.nameText.setText(bean.getGiftName());
				}
				// The rank is compared as a string, so it must be non-null and exactly "1" to take
				// this branch.
				if (gifts.get(position).getCurrentRank().equals("1")) {
					// Labels come from the application context while colored spans use the adapter
					// context; each text is fixed strings around the values.
					SpannableStringBuilder ssb1 = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_1));
					ssb1.append(SpanHelper.coloredText(context, gifts.get(position).getCurrentRank(), R.color.bg_red));
					ssb1.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_2));
					holder.rankText.setText(ssb1, TextView.BufferType.SPANNABLE);
					SpannableStringBuilder ssb2 = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_3));
					ssb2.append(SpanHelper.coloredText(context,gifts.get(position).getReceiveCount(), R.color.bg_red));
					ssb2.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_4));
					holder.receiveText.setText(ssb2, TextView.BufferType.SPANNABLE);
				} else {
					// Same layout as rank 1 but with different labels, and the receive text also
					// carries the distance number between two more labels.
					SpannableStringBuilder ssb1 = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_5));
					ssb1.append(SpanHelper.coloredText(context,gifts.get(position).getCurrentRank(), R.color.bg_red));
					ssb1.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_6));
					holder.rankText.setText(ssb1, TextView.BufferType.SPANNABLE);
					SpannableStringBuilder ssb2 = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_7));
					ssb2.append(SpanHelper.coloredText(context,gifts.get(position).getReceiveCount(), R.color.bg_red));
					ssb2.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter__1));
					ssb2.append(SpanHelper.coloredText(context, gifts.get(position).getDistanceNum(), R.color.bg_red));
					ssb2.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter_8));
					holder.receiveText.setText(ssb2, TextView.BufferType.SPANNABLE);
				}
			}
		} else {
			holder.icon.setVisibility(View.GONE);
			holder.rankText.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.GONE);
			// receiveText keeps its visibility, so the header shows only this text.
			holder.receiveText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_weekgiftrankadapter__2));
		}
		// Example: with five items only position 4 shows the bottom line; INVISIBLE keeps its
		// space on the other rows.
		if(position != gifts.size()-1){
			holder.bottomLine.setVisibility(View.INVISIBLE);
		}else{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
