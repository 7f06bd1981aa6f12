/*
 * List adapter that inflates one car_item row per CarBean and binds it through CarItemView,
 * passing a shared highlight flag; a holder kept as each row's tag avoids repeated view lookups
 * when rows are recycled.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.CarItemView;
import com.cydero.m95xiu.db.bean.CarBean;

import java.util.List;

public class CarAdapter extends BaseAdapter {
	private Context context;
	private List<CarBean> items;
	/**
	 * Holder of the row being bound, reassigned on every getView call, so it is only meaningful
	 * during one call.
	 */
	private CarHolder holder;
	private boolean highlight;

	public CarAdapter(Context context, List<CarBean> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only read in getView, so visible rows change only after the list rebinds them, for example
	 * after notifyDataSetChanged.
	 */
	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.car_item, null);
			holder = new CarHolder();
			holder.itemView = (CarItemView) convertView
					.findViewById(R.id.car_item);
			convertView.setTag(holder);
		} else {
			holder = (CarHolder) convertView.getTag();
		}
		holder.itemView.bindCar(items.get(position), highlight);
		return convertView;
	}

	private class CarHolder {
		private CarItemView itemView;
	}
}
