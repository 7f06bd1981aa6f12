package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

import java.util.List;

public class FastChatAdapter extends BaseAdapter {
    private List<SpannableStringBuilder> messages;
    private FastChatHolder holder;
    private Context context;

    public FastChatAdapter(final Context context, List<SpannableStringBuilder> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : Math.min(messages.size(), 4);
    }

    @Override
    public Object getItem(int position) {
        return messages == null ? Integer.valueOf(0) : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new FastChatHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fast_chat, null);
            holder.talkerText = (TextView) convertView.findViewById(R.id.tv_item_talker);
            convertView.setTag(holder);
        } else {
            holder = (FastChatHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.talkerText.setBackgroundResource(R.drawable.list_item_selector_top);
        } else if (position == messages.size() - 1) {
            holder.talkerText.setBackgroundResource(R.drawable.list_item_selector_center);
        } else {
            holder.talkerText.setBackgroundResource(R.drawable.list_item_selector_bottom);
        }
        holder.talkerText.setText(messages.get(position), TextView.BufferType.SPANNABLE);
        return convertView;
    }

    public class FastChatHolder {
        public TextView talkerText;
    }

}
