/*
 * Feeds an ExpandableListView with titled groups of fan profiles. Each AudienceList becomes a
 * plain text header built in code, and each ProfileBean in its fans list becomes a row inflated
 * from live_fans_item_item. A row shows a top-three ranking badge, avatar, name, wealth icon and a
 * contribution line. getChildrenCount reports at least one child per group, and getChild returns
 * null for that filler slot, which getChildView turns into a no-data tip. Tapping a filled row
 * hands the bound profile to FansItemClickListener, which reads this adapter's context.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.UiUtils;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.ProfileBean;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.img.ImageLoadHelper;

import java.util.List;

/**
 * fansAdapter
 */
public class FansExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Package-private so FansItemClickListener can reach it when opening a user.
     */
    Context context;

    private List<AudienceList> groups;
    /**
     * Reassigned on every getChildView call from the new or recycled row's tag, so it only
     * describes the row being bound during that call.
     */
    private FansViewHolder viewHolder;

    public FansExpandableListAdapter(Context context, List<AudienceList> groups) {
        this.groups = groups;
        this.context = context;
    }

    public int getGroupCount() {

        // A null list counts as zero groups, so the list never asks for children of a group that
        // doesn't exist.
        return (groups != null) ? groups.size() : 0;
    }

    public int getChildrenCount(int groupPosition) {
        if (groups.get(groupPosition) != null && groups.get(groupPosition).getFans() != null) {
            // Never returns zero: a group with 0 fans, or a null fans list, reports 1, while one
            // with 5 fans reports 5, so every group has a row that can hold the no-data tip.
            return (groups.get(groupPosition).getFans().size() == 0) ? 1 : groups.get(groupPosition).getFans().size();
        } else {
            return 1;
        }
    }

    public Object getGroup(int groupPosition) {
        return (groups.get(groupPosition) != null) ? groups.get(groupPosition) : null;
    }

    /**
     * Checks both indices before reading, so the filler slot from getChildrenCount (child 0 of an
     * empty group) comes back as null instead of throwing.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null && groups.size() > groupPosition) {
            return (groups.get(groupPosition) != null && groups.get(groupPosition).getFans() != null
                    && groups.get(groupPosition).getFans().size() > childPosition) ?
                    groups.get(groupPosition).getFans().get(childPosition) : null;
        } else {
            return null;
        }

    }

    /**
     * Ids are just positions, which matches hasStableIds reporting false: they shift whenever the
     * lists change.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds a new TextView on each call without using convertView, so headers are never recycled.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 指定ListView的LayoutParams
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 创建TextView
        TextView textview = new TextView(context);
        // 设置ListView的LayoutParams
        textview.setLayoutParams(lp);
        int topPadding = UiUtils.dpToPx(16.0F);
        int bottomPadding = UiUtils.dpToPx(6.0F);
        // Left 16dp, top 16dp, right 0, bottom 6dp; the 16dp top value is reused below as the gap
        // between icon and text.
        textview.setPadding(UiUtils.dpToPx(16.0F), topPadding, 0, bottomPadding);
        textview.setTextColor(context.getResources().getColor(R.color.title_color));
        // TextView reads this single-argument size as sp.
        textview.setTextSize(16);
        Drawable left = context.getResources().getDrawable(com.cj.xinhai.show.pay.R.drawable.family_left);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds and not show.
        left.setBounds(0,0,left.getMinimumWidth(),left.getMinimumHeight());
        textview.setCompoundDrawablePadding(topPadding);
        textview.setCompoundDrawables(left,null,null,null);
        // A null group leaves the header with only its icon and no title.
        if (getGroup(groupPosition) != null) {
            textview.setText(groups.get(groupPosition).getTitle());
        }
        return textview;
    }

    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // The holder is stored as the view's tag so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new FansViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_fans_item_item, null);
            viewHolder.root = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            viewHolder.rankingIcon = (ImageView) convertView.findViewById(R.id.iv_ranking);
            viewHolder.avatarIcon = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.audienceName = (TextView) convertView.findViewById(R.id.tv_audience_name);
            viewHolder.contributeText = (TextView) convertView.findViewById(R.id.tv_contribute_text);
            viewHolder.wealthIcon = (ImageView) convertView.findViewById(R.id.iv_audience_wealth_lv);
            viewHolder.goToIcon = (ImageView) convertView.findViewById(R.id.iv_go_to);
            viewHolder.noDataTips = (TextView) convertView.findViewById(R.id.tv_nodata_tips);
            viewHolder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FansViewHolder) convertView.getTag();
        }
        // The last child slot of the group at index 2 stays in the layout but is made invisible,
        // so it takes space without content; every other row restores visibility first, since a
        // recycled view may have been hidden here.
        if (groupPosition == 2 && childPosition == getChildrenCount(groupPosition) - 1) {
            viewHolder.root.setVisibility(View.INVISIBLE);
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.root.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            // Null for the filler slot of an empty group and for any position past the fans list.
            final ProfileBean fansItem = (ProfileBean) getChild(groupPosition, childPosition);

            // A level of 0 is handled like a missing item; the root collapses with GONE and the
            // tip shows in its place.
            if (fansItem == null || fansItem.getLevel() == 0) {//fansItem为空或getLevel()为0时，不显示此条信息
                viewHolder.root.setVisibility(View.GONE);
                viewHolder.noDataTips.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noDataTips.setVisibility(View.GONE);
                viewHolder.rankingIcon.setVisibility(View.VISIBLE);
                // Rows 0 to 2 get the first-, second- and third-place badges; INVISIBLE on later
                // rows keeps the badge's space so names stay aligned.
                if (childPosition == 0) {
                    viewHolder.rankingIcon.setImageResource(R.drawable.number_one);
                } else if (childPosition == 1) {
                    viewHolder.rankingIcon.setImageResource(R.drawable.number_two);
                } else if (childPosition == 2) {
                    viewHolder.rankingIcon.setImageResource(R.drawable.number_three);
                } else {//第四条以后的为未上榜
                    viewHolder.rankingIcon.setVisibility(View.INVISIBLE);
                }
                // The wealth icon is the resId that LiveUtil.getWealthLevel returns for
                // getGender(), and the avatar loads from getSignature() with img_user_icon as
                // placeholder.
                viewHolder.wealthIcon.setImageResource(LiveUtil.getWealthLevel(fansItem.getGender()).resId);
                ImageLoadHelper.displayImage(fansItem.getSignature(), viewHolder.avatarIcon, R.drawable.img_user_icon);
                viewHolder.audienceName.setText(fansItem.getNickname());
                // The contribution line is a localized prefix, fetched through the application
                // context, followed directly by the getAvatar() value.
                viewHolder.contributeText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_adpter_livefansexpandablelistadapter__1) + fansItem.getAvatar());
                // A new listener is made on each bind so a recycled row opens the profile it
                // currently shows.
                viewHolder.root.setOnClickListener(new FansItemClickListener(this, fansItem));

            }
        }
        return convertView;
    }

    public class FansViewHolder {
        RelativeLayout root;
        ImageView rankingIcon;//排名
        ImageView avatarIcon;//粉丝头像
        TextView audienceName;//粉丝昵称
        TextView contributeText;//贡献数量
        ImageView wealthIcon;//财富等级
        ImageView goToIcon;//进入房间
        TextView noDataTips;//提示文案
        View divider;//分割线
    }

    /**
     * Every child, filler rows included, reports as selectable.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
