/*
 * Fills ListView rows from a list of AnchorBean, one row per anchor in list order, with a distinct
 * layout for ranks one to three. getView reuses a recycled row when given one, then writes rank,
 * avatar, rank frame, live icon, star-level icon and nickname, and hides the divider under the
 * final row. The LayoutInflater is created once in the constructor and reused for every inflation,
 * and a null list counts as empty.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class StartChartsAdapter extends BaseAdapter {

    private Context                context;
    private List<AnchorBean>       anchors;
    /**
     * Built from the constructor's context and shared by every getView call.
     */
    private LayoutInflater  inflater;

    public StartChartsAdapter(Context context, List<AnchorBean> anchors) {
        this.context = context;
        this.anchors = anchors;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is then not called.
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors == null ? null : anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static final int START_VIEW_TYPE  = 2;
    private static final int START_TOP_LEVEL  = 0;
    private static final int START_NOR_LEVEL = 1;

    @Override
    public int getViewTypeCount() {
        return START_VIEW_TYPE;
    }

    /**
     * Returns 0 for positions 0, 1 and 2 and 1 for all later ones, matching the two layouts
     * counted by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        int type = START_TOP_LEVEL;
        switch (position) {
            case 0:
            case 1:
            case 2:
                type = START_TOP_LEVEL;
                break;
            default:
                type = START_NOR_LEVEL;
                break;
        }
        return type;
    }
    /**
     * Holder for the row being bound, overwritten on each getView call.
     */
    StartHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new StartHolder();
            View view = null;
            // Because getViewTypeCount is 2, a recycled convertView comes from the same type, so
            // only fresh rows need this choice.
            switch (getItemViewType(position)) {
                case START_TOP_LEVEL:
                    view = inflater.inflate(R.layout.charts_start_top_item, null);
                    break;
                case START_NOR_LEVEL:
                    view = inflater.inflate(R.layout.charts_start_normal_item, null);
                    break;
            }
            holder.rankView = (TextView) view.findViewById(R.id.tv_rank);
            holder.nickView = (TextView) view.findViewById(R.id.tv_nick_name);
            holder.headView = (ImageView) view.findViewById(R.id.iv_head);
            holder.livingView = (ImageView) view.findViewById(R.id.iv_living);
            holder.headCoverView = (ImageView) view.findViewById(R.id.iv_head_cover);
            holder.lineView = (View) view.findViewById(R.id.v_line);
            view.setTag(holder);
            convertView = view;
        } else
            holder = (StartHolder) convertView.getTag();

        // Unlike the count, binding expects a non-null list and a non-null entry at this position.
        AnchorBean anchor = this.anchors.get(position);
        ImageLoadHelper.displayImage(anchor.anr_imageUrl, holder.headView, R.drawable.img_user_icon);
        // Rank is position plus one, added before the string join; position 9 displays "10".
        holder.rankView.setText(position + 1 + "");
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
        if (anchors.get(position).anr_is_liveing)
            holder.livingView.setImageResource(R.drawable.on_line);
        else
            holder.livingView.setImageResource(R.drawable.off_line);
        Drawable drawable = context.getResources().getDrawable(LiveUtil.getStarLevel(anchors.get(position).anr_lev).resId);
        // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic size
        // before attaching it left of the nickname.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        holder.nickView.setCompoundDrawables(drawable, null, null, null);
        holder.nickView.setText(anchor.anr_nick_name);
        // Only the final row hides its divider; every other row shows it again, which matters
        // because a recycled row may carry the hidden state.
        if (position == anchors.size() - 1)
            holder.lineView.setVisibility(View.INVISIBLE);
        else
            holder.lineView.setVisibility(View.VISIBLE);
        return convertView;
    }

    public class StartHolder {
        private TextView rankView;
        private TextView  nickView;
        private ImageView headView;
        private ImageView livingView;
        private ImageView headCoverView;
        private View      lineView;
    }

}
