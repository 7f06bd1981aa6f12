/*
 * Binds a list of AnchorBean entries to user rows. Each row shows an avatar loaded by
 * ImageLoadHelper, a VIP badge, the nickname and a wealth-level icon. Inflated rows are reused
 * through a view holder stored in each row's tag.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;

import java.util.List;

/**
 * 主播列表适配器
 */
public class FansListAdapter extends BaseAdapter {

    private Context context;
    private List<AnchorBean> anchors;
    /**
     * Holder of the row currently being bound; every getView call reassigns it.
     */
    private AnchorViewHolder holder;

    public FansListAdapter(Context context, List<AnchorBean> anchors) {
        this.context = context;
        this.anchors = anchors;
    }

    @Override
    public int getCount() {
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        if (convertView == null) {
            holder = new AnchorViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.normal_user_adapter_item, null);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.iv_head);
            holder.wealthLevelView = (ImageView) convertView
                    .findViewById(R.id.iv_wealth_level);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            holder.vipView = (ImageView) convertView.findViewById(R.id.iv_vip);
            convertView.setTag(holder);
        } else {
            holder = (AnchorViewHolder) convertView.getTag();
        }
        // The avatar is reloaded on every bind, with img_user_icon passed as the default drawable.
        ImageLoadHelper
                .displayImage(anchors.get(position).anr_imageUrl,
                        holder.avatarView, R.drawable.img_user_icon);
        // VIP type 1 shows the small VIP icon and 2 the small SVIP icon. Any other value,
        // including 0, sets no_vip, so a recycled row never keeps an old badge.
        switch (anchors.get(position).vipType) {
            case 1:
                holder.vipView.setImageResource(R.drawable.ic_vip_smaller);
                break;
            case 2:
                holder.vipView.setImageResource(R.drawable.ic_svip_smaller);
                break;
            default:
                holder.vipView.setImageResource(R.drawable.no_vip);
                break;
        }
        holder.nameView.setText(anchors.get(position).anr_nick_name);
        // LiveUtil.getWealthLevel maps the wealth level to an object whose resId is the drawable
        // shown.
        holder.wealthLevelView.setImageResource(LiveUtil
                .getWealthLevel(anchors.get(position).wealth_lev).resId);
        return convertView;
    }

    /**
     * Caches the four views looked up once when a row is inflated.
     */
    private class AnchorViewHolder {
        private ImageView avatarView;
        private ImageView wealthLevelView;
        private TextView nameView;
        private ImageView vipView;


    }
}
