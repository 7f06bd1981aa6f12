/*
 * Binds LiveUser entries into rows inflated from item_pop_receiver, each showing a circular avatar
 * and a nickname. The nickname is colored with user_talk_anchor_color when the user's type equals
 * the userType given to the constructor, and with tips_custom otherwise. Each row's background
 * selector depends on whether it is first, last or in between. getCount treats a null list as
 * empty, so getView only runs once a list is present.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.img.ImageLoadHelper;

import java.util.List;

public class ReceiverListAdapter extends BaseAdapter {

    /**
     * Overwritten on each getView call with the holder of the row being bound.
     */
    private ReceiverViewHolder viewHolder;
    private Context context;
    private List<LiveUser> receivers;
    /**
     * The user type whose entries get the highlighted name color.
     */
    private int userType;

    public ReceiverListAdapter(Context context, List<LiveUser> receivers, int userType) {
        this.context = context;
        this.receivers = receivers;
        this.userType = userType;
    }

    @Override
    public int getCount() {
        return (receivers == null) ? 0 : receivers.size();
    }

    @Override
    public Object getItem(int position) {
        return (receivers == null)
                ? null
                : receivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ReceiverViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_receiver, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.iv_receiver_head);
            viewHolder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReceiverViewHolder) convertView.getTag();
        }
        final LiveUser receiver = receivers.get(position);
        if (receiver != null) {
            ImageLoadHelper.displayCircleImage(receiver.getAvatarUrl(), viewHolder.headIcon, R.drawable.img_user_icon);
            viewHolder.nameText.setText(receiver.getNickname());
            // Both branches set a color, since a recycled row may still carry the other one.
            if (receiver.getUserType() == userType) {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.user_talk_anchor_color));
            } else {
                viewHolder.nameText.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
            }
        }
        // Position 0 is checked first, so a one-item list gets the top selector; with three items
        // the rows get top, center and bottom.
        if (position == 0) {
            viewHolder.parentLayout.setBackgroundResource(R.drawable.list_item_selector_top);
        } else if (position == receivers.size() - 1) {
            viewHolder.parentLayout.setBackgroundResource(R.drawable.list_item_selector_buttom);
        } else {
            viewHolder.parentLayout.setBackgroundResource(R.drawable.list_item_selector_center);
        }
        return convertView;
    }

    public class ReceiverViewHolder {
        private TextView nameText;
        private ImageView headIcon;
        private RelativeLayout parentLayout;
    }
}
