/*
 * Binds DynamicBean entries to DynamicView rows and acts as their click callback. Each bind forces
 * the attention text into a visible, enabled, transparent-backed style that shows the attended
 * text. When the attention control reports a result of 1, the matching entry is removed from items
 * and the list refreshes. Any other result only refreshes.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.login.DynamicView;

import java.util.List;

/**
 * 动态列表
 */
public class MyDynamicAdapter extends BaseAdapter implements DynamicView.DynamicClickListener{
	private List<Object> items;
	private Activity activity;
	private DynamicViewHolder holder;
	/**
	 * Stays true in this class and is passed to bindData as its second argument.
	 */
	private boolean showAttention = true;

	public MyDynamicAdapter(Activity activity, List<Object> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		// Inflate when there is no view or no holder tag; otherwise reuse the holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_dynamic_item, null);
			holder = new DynamicViewHolder();
			holder.dynamicView = (DynamicView) convertView.findViewById(R.id.dynamic_item);
			holder.lineView = convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (DynamicViewHolder) convertView.getTag();
		}
		// The cast requires every entry in items to be a DynamicBean or null; a null entry leaves
		// the recycled row's old content.
		DynamicBean dynamic = (DynamicBean) items.get(position);
		if (dynamic != null) {
			holder.dynamicView.bindData(dynamic,showAttention,false);

			// These settings run after bindData, so they override any attention styling bindData
			// applied.
			holder.dynamicView.getTv_dynamic_atten().setVisibility(View.VISIBLE);
			holder.dynamicView.getTv_dynamic_atten().setEnabled(true);
			holder.dynamicView.getTv_dynamic_atten().setBackgroundResource(activity.getResources().getColor(R.color.transparent));
			holder.dynamicView.getTv_dynamic_atten().setTextColor(activity.getResources().getColor(R.color.dynamic_time));
			holder.dynamicView.getTv_dynamic_atten().setText(DynamicView.attendedText);
			holder.dynamicView.getTv_dynamic_atten().setCompoundDrawables(null, null, null, null);

			// Registering this adapter on each bind routes the row's clicks to onDynamicClick.
			holder.dynamicView.setOnDynamicClickListener(this);
		}

		return convertView;
	}

	// 点击事件
	@Override
	public void onDynamicClick(View v, DynamicBean dynamic, int cancelSuccess) {
		switch (v.getId()) {
		case R.id.tv_dynamic_atten:
			switch (cancelSuccess) {
			case 1:
				// Removal is by object, so it drops the first entry equal to the clicked dynamic.
				items.remove(dynamic);
				notifyDataSetChanged();
				break;
			default:
				notifyDataSetChanged();
				break;
			}
			break;

		default:
			break;
		}

	}

	private class DynamicViewHolder {
		private DynamicView dynamicView;
		private View lineView;
	}
}
