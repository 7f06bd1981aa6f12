/*
 * Feeds a list of chat dialog entries, where each row shows an icon resource and a text taken from
 * one ChatDialogData; recycled rows are reused through a view holder stored in the view's tag.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.ChatDialogData;

import java.util.List;

/**
 * 聊天弹窗列表的适配
 *
 */

public class ChatDialogAdapter extends BaseAdapter {
    private List<ChatDialogData> dialogs;
    private Context context;
    private ChatDialogViewHolder holder;

    /**
     * The list is held by reference, so the caller's later changes appear after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public ChatDialogAdapter(List<ChatDialogData> dialogs, Context context) {
        this.dialogs = dialogs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dialogs.size();
    }

    @Override
    public Object getItem(int position) {
        return dialogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they change whenever entries are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a tag is inflated again like a fresh one, so the holder cast
        // below never runs on an untagged view.
        if (((convertView == null)) || (convertView.getTag() == null)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_chat_dialog, null);
            holder = new ChatDialogViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.sourceIcon = (ImageView) convertView.findViewById(R.id.iv_src);
            convertView.setTag(holder);
        } else {
            holder = (ChatDialogViewHolder) convertView.getTag();
        }

        // Both the icon and the text are set on every bind, because a recycled row still shows the
        // previous entry's icon and text.
        holder.sourceIcon.setImageResource(dialogs.get(position).getResid());
        holder.contentText.setText(dialogs.get(position).getText());
        return convertView;
    }

    public class ChatDialogViewHolder {
        public TextView contentText;
        public ImageView sourceIcon;
    }
}
