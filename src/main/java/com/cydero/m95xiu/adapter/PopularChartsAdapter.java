/*
 * Binds a ranked list of AnchorBean entries to ListView rows, using one layout for the first three
 * ranks and another for the rest. getItemViewType picks the layout kind, and getView inflates or
 * reuses a row, then fills rank number, avatar, rank frame, live status, the star-level icon
 * beside the nickname, and a divider hidden on the last row. Child views are cached in a
 * PopularHolder stored as the row's tag, so recycled rows skip the view lookups.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class PopularChartsAdapter extends BaseAdapter {

    private Context                context;
    private List<AnchorBean>       anchors;
    /**
     * Holder of the row most recently bound; getView replaces it on every call, so it is only
     * meaningful inside that call.
     */
    private PopularHolder          holder;

    public PopularChartsAdapter(Context context, List<AnchorBean> anchors) {
        this.context = context;
        this.anchors = anchors;
    }

    @Override
    public int getCount() {
        return this.anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return this.anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types let ListView hand back a recycled row only to a position of the same kind, so
     * a top-rank layout is never rebound as a normal row.
     */
    private static final int POPULAR_VIEW_TYPE  = 2;
    private static final int POPULAR_TOP_LEVEL  = 0;
    private static final int POPULAR_NOR_LEVEL = 1;

    @Override
    public int getViewTypeCount() {
        return POPULAR_VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        int type = POPULAR_TOP_LEVEL;
        // Positions 0 to 2 map to the top layout and every later position to the normal one; for
        // example position 3, the fourth entry, gets type 1.
        switch (position) {
            case 0:
            case 1:
            case 2:
                type = POPULAR_TOP_LEVEL;
                break;
            default:
                type = POPULAR_NOR_LEVEL;
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new PopularHolder();
            View view = null;
            // The type decides the layout; the same six view ids are then looked up in either one,
            // so both layouts must contain all of them.
            switch (getItemViewType(position)) {
                case POPULAR_TOP_LEVEL:
                    view = LayoutInflater.from(context).inflate(
                            R.layout.charts_popular_top_item, null);
                    break;
                case POPULAR_NOR_LEVEL:
                    view = LayoutInflater.from(context).inflate(
                            R.layout.charts_popular_normal_item, null);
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
            holder = (PopularHolder) convertView.getTag();

        AnchorBean anchor = anchors.get(position);
        // A null entry skips all binding; only the divider below is still set.
        if (anchor != null) {
            // Int addition runs before the string join, so position 4 shows "5", not "41".
            holder.rankView.setText(position + 1 + "");
            ImageLoadHelper.displayImage(anchor.anr_imageUrl, holder.headView,
                    R.drawable.img_user_icon);
            // The first three positions get rank-specific frames behind the avatar; every later
            // position shares one default frame.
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
            if (anchor.anr_is_liveing)
                holder.livingView.setImageResource(R.drawable.on_line);
            else
                holder.livingView.setImageResource(R.drawable.off_line);
            Drawable drawable = context.getResources().getDrawable(LiveUtil.getStarLevel(anchor.anr_lev).resId);
            // setCompoundDrawables draws a drawable only within its bounds, so the star icon is
            // given its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.nickView.setCompoundDrawables(drawable, null, null, null);
            holder.nickView.setText(anchor.anr_nick_name);
            SpannableStringBuilder style = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_chartspopularadapter__1));
            SpannableString span = new SpannableString(anchor.anr_otherNum + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_chartspopularadapter_1));
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_number)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(span);
        }
        // The divider is hidden on the last row only; with a single entry, position 0 is last.
        if (position == anchors.size() - 1)
            holder.lineView.setVisibility(View.INVISIBLE);
        else
            holder.lineView.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Caches the child views found once per inflated row, kept as that row's tag.
     */
    public class PopularHolder {
        private TextView  rankView;
        private TextView  nickView;
        private ImageView headView;
        private ImageView livingView;
        private ImageView headCoverView;
        private View lineView;
    }

}
