/*
 * Shows a list of strings as single-text rows inflated from item_talker_item, choosing each row's
 * background selector from its position. A null list yields a count of zero, so getView is only
 * reached when the list exists.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

import java.util.List;

public class TalkerListAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call from the new or recycled row.
     */
    private TalkerViewHolder viewHolder;
    private Context context;
    private List<String> talkers;

    public TalkerListAdapter(Context context, List<String> talkers) {
        this.context = context;
        this.talkers = talkers;
    }

    @Override
    public int getCount() {
        return (talkers == null) ? 0 : talkers.size();
    }

    @Override
    public Object getItem(int position) {
        return (talkers == null)
                ? 0
                : talkers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new TalkerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_talker_item, null);
            viewHolder.talkerText = (TextView) convertView.findViewById(R.id.tv_item_talker);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TalkerViewHolder) convertView.getTag();
        }
        // Position 0 gets list_item_selector_top, the last position list_item_selector_center and
        // all others list_item_selector_bottom; with four items that is top, bottom, bottom,
        // center, and a one-item list takes top because position 0 is tested first.
        if (position == 0) {
            viewHolder.talkerText.setBackgroundResource(R.drawable.list_item_selector_top);
        } else if (position == talkers.size() - 1) {
            viewHolder.talkerText.setBackgroundResource(R.drawable.list_item_selector_center);
        } else {
            viewHolder.talkerText.setBackgroundResource(R.drawable.list_item_selector_bottom);
        }
        viewHolder.talkerText.setText(talkers.get(position));
        return convertView;
    }

    public class TalkerViewHolder {
        public TextView talkerText;
    }
}
