/*
 * Shows a ranked list of AnchorBean entries as ListView rows, with a separate layout for the first
 * three positions. Each row carries rank, avatar, a wealth-level badge from
 * LiveUtil.getWealthLevel, a rank frame and a VIP icon beside the nickname taken from
 * ConfigManager by vipType. Views found on inflation are kept in a WealthHolder tagged on the row
 * so recycled rows reuse them.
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
import com.cydero.m95xiu.util.ConfigManager;

import java.util.List;

public class WealthChartsAdapter extends BaseAdapter {

    private Context                    context;
    private List<AnchorBean>           anchors;
    /**
     * Points at the holder of whichever row getView is binding now; each call replaces it.
     */
    private WealthHolder               holder;

    public WealthChartsAdapter(Context context, List<AnchorBean> anchors) {
        this.context = context;
        this.anchors = anchors;
    }

    @Override
    public int getCount() {
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; otherwise indexes the list directly, so position must be
        // below getCount.
        return anchors == null ? null : anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static final int WEALTH_VIEW_TYPE  = 2;
    private static final int WEALTH_TOP_LEVEL  = 0;
    private static final int WEALTH_NOR_LEVEL = 1;

    @Override
    public int getViewTypeCount() {
        return WEALTH_VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 yield the top type 0; position 3 onward yields type 1.
        int type = WEALTH_TOP_LEVEL;
        switch (position) {
        case 0:
        case 1:
        case 2:
            type = WEALTH_TOP_LEVEL;
            break;
        default:
            type = WEALTH_NOR_LEVEL;
            break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new WealthHolder();
            View view = null;
            // The inflated layout depends on the type, and both are searched for the same ids,
            // including iv_wealth in place of a live-status view.
            switch (getItemViewType(position)) {
            case WEALTH_TOP_LEVEL:
                view = LayoutInflater.from(context).inflate(R.layout.charts_wealth_top_item, null);
                break;
            case WEALTH_NOR_LEVEL:
                view = LayoutInflater.from(context).inflate(R.layout.charts_wealth_normal_item, null);
                break;
            }
            holder.rankView = (TextView) view.findViewById(R.id.tv_rank);
            holder.nickView = (TextView) view.findViewById(R.id.tv_nick_name);
            holder.headView = (ImageView) view.findViewById(R.id.iv_head);
            holder.wealthView = (ImageView) view.findViewById(R.id.iv_wealth);
            holder.headCoverView = (ImageView) view.findViewById(R.id.iv_head_cover);
            holder.lineView = (View) view.findViewById(R.id.v_line);
            view.setTag(holder);
            convertView = view;
        } else
            holder = (WealthHolder) convertView.getTag();

        AnchorBean anchor = anchors.get(position);
        // Null entries are left unbound apart from the divider.
        if (anchor != null) {
            ImageLoadHelper.displayImage(anchor.anr_imageUrl, holder.headView, R.drawable.img_user_icon);
            // Evaluated as (position + 1) then joined with "", so position 0 reads "1".
            holder.rankView.setText(position + 1 + "");
            holder.wealthView.setImageResource(LiveUtil.getWealthLevel(anchor.wealth_lev).resId);
            switch (position) {
            case 0:
                holder.headCoverView.setBackgroundResource(R.drawable.charts_rank_first_selector);
                break;
            case 1:
                holder.headCoverView.setBackgroundResource(R.drawable.charts_rank_second_selector);
                break;
            case 2:
                holder.headCoverView.setBackgroundResource(R.drawable.charts_rank_third_selector);
                break;
            default:
                holder.headCoverView.setBackgroundResource(R.drawable.whit_bg_head_selector);
                break;
            }
            // setCompoundDrawablesWithIntrinsicBounds takes resource ids and sizes the drawable
            // itself, so no setBounds call is needed; the zeros leave the other three sides empty.
            holder.nickView.setCompoundDrawablesWithIntrinsicBounds(ConfigManager.getInstance().getVipIcon(anchor.vipType), 0, 0, 0);
            holder.nickView.setText(anchor.anr_nick_name);
        }
        // Hides the divider only under the last list entry and restores it on any other row,
        // including recycled ones.
        if (position == anchors.size() - 1)
            holder.lineView.setVisibility(View.INVISIBLE);
        else
            holder.lineView.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Keeps the six child views of one inflated row.
     */
    private class WealthHolder {
        private TextView  rankView;
        private TextView  nickView;
        private ImageView headView;
        private ImageView wealthView;
        private ImageView headCoverView;
        private View      lineView;
    }
}
