/*
 * Adapts a list of CityBean entries to rows that show each city name in a TextView, reusing
 * recycled rows through a view holder kept in the row's tag. The row position is stored as the
 * name view's tag, so the single listener given to the constructor can be attached to every row.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.CityBean;

import java.util.List;

/**
 * 城市列表适配器
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<CityBean> cities;
    /**
     * Only holds the holder of the row currently being bound; every getView call overwrites it.
     */
    private CityViewHolder holder;
    private View.OnClickListener itemClickListener;

    public CityListAdapter(Context context, List<CityBean> cities,
            View.OnClickListener listener) {
        this.cities = cities;
        this.context = context;
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pop_same_city_item, null);
            holder = new CityViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getCityName());
        // Set again on every bind because a recycled row now stands for a different position, so a
        // listener reading this tag gets the current index.
        holder.nameView.setTag(position);
        if (itemClickListener != null) {
            holder.nameView.setOnClickListener(itemClickListener);
        }
        return convertView;
    }

    private class CityViewHolder {

        TextView nameView;
    }
}
