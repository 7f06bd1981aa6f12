/*
 * Binds TitleBean entries to single text rows, styled by each entry's selected flag. A selected
 * title gets a fixed color and the selected background. Any other title gets a selector background
 * and a color state list. Rows are reused through a holder kept in the view tag.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.TitleBean;

import java.util.List;

public class TitleListAdapter extends BaseAdapter {

    private Context context;
    private List<TitleBean> titles;
    /**
     * Reassigned on each getView to the holder of the row being bound.
     */
    private TitleViewHolder holder;

    public TitleListAdapter(Context context, List<TitleBean> titles) {
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles == null ? null : titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pop_live_title_item, null);
            holder = new TitleViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title_name);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        holder.titleView.setText(titles.get(position).getTitleName());
        // Both branches set the text color and the background, so a recycled row never keeps the
        // other state's styling.
        if (titles.get(position).isSelect()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.get_check_repeat));
            holder.titleView.setBackgroundResource(R.drawable.btn_progrideview_selected);
        } else {
            holder.titleView.setBackgroundResource(R.drawable.btn_progrideview_selector);
            ColorStateList colorStateList;
            // A color state list is loaded from the tv_pop_title_selector resource, so the text
            // color changes with the view's state.
            colorStateList = context.getResources().getColorStateList(R.drawable.tv_pop_title_selector);
            holder.titleView.setTextColor(colorStateList);
        }
        return convertView;
    }

    private class TitleViewHolder {
        TextView titleView;
    }
}
