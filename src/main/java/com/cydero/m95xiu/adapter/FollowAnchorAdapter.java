/*
 * Binds a list of anchors to rows of item_dynamic_atten. Each row shows an avatar, a star-level
 * icon beside the nickname, a fan count and a selection mark. A row shows the mark only when the
 * followedIds list contains that anchor's anchorId. The adapter keeps both lists by reference, so
 * callers change them in place and then ask the list view to redraw.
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
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class FollowAnchorAdapter extends BaseAdapter {

    private Context context;
    private List<AnchorBean> anchors;
    private AnchorViewHolder holder;
    /**
     * Anchor IDs checked with contains in getView; this list must not be null once any row is
     * drawn.
     */
    private List<Integer> followedIds;//已关注的

    public FollowAnchorAdapter(Context mContext, List<AnchorBean> mAnchors, List<Integer> followedIds) {
        this.context = mContext;
        this.anchors = mAnchors;
        this.followedIds = followedIds;
    }

    @Override
    public int getCount() {
        // A null anchor list gives zero rows instead of failing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated once and its child views are cached in a holder stored as the
        // view's tag; recycled rows reuse that holder instead of searching the view tree again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_atten, null);
            holder = new AnchorViewHolder();
            holder.headView = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.fansView = (TextView) convertView.findViewById(R.id.tv_fans_value);
            convertView.setTag(holder);
        } else {
            holder = (AnchorViewHolder) convertView.getTag();
        }
        ImageLoadHelper.displayImage(anchors.get(position).anr_imageUrl, holder.headView, R.drawable.img_user_icon);
        // GONE rather than INVISIBLE, so a hidden mark takes no layout space in the row.
        if (followedIds.contains(anchors.get(position).anchorId)) {//已选择
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        // The star drawable is chosen from anr_lev. It is given bounds equal to its intrinsic size
        // because setCompoundDrawables draws nothing for a drawable without bounds.
        Drawable drawable = context.getResources().getDrawable(LiveUtil.getStarLevel(anchors.get(position).anr_lev).resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        holder.nickView.setCompoundDrawables(drawable, null, null, null);
        holder.nickView.setText(anchors.get(position).anr_nick_name);
        // The fan text is a localized label followed directly by anr_attned_count, with no
        // separator added between them.
        holder.fansView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_recommentadapter__1) + anchors.get(position).anr_attned_count);

        return convertView;
    }

    private class AnchorViewHolder {
        private ImageView headView;
        private ImageView selectedView;
        private TextView nickView;
        private TextView fansView;
    }
}
