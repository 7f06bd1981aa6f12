package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ChatMenuDialog;
import com.cydero.m95xiu.View.FamilyMarkView;
import com.cydero.m95xiu.View.NewBadgeView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.ConfigManager;
import com.cydero.m95xiu.util.LanguageUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class AudienceAdapter extends BaseAdapter implements View.OnClickListener {

    private AudienceHolder holder;
    private List<LiveUser> audiences;
    private WeakReference<Context> contextRef = null;
    private int remainingCount;
    boolean dialogOpen = false;

    public AudienceAdapter(Context context, List<LiveUser> audiences) {
        contextRef = new WeakReference<>(context);
        this.audiences = audiences;
        remainingCount = 0;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    /**
     * 设置观众名单人数，小于等于 0 时按 0 处理
     */
    public void setRemainingCount(int remainingCount) {
        if (remainingCount <= 0)
            remainingCount = 0;
        this.remainingCount = remainingCount;
    }

    @Override
    public int getCount() {
        return audiences.size();
    }

    @Override
    public Object getItem(int i) {
        return audiences.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            holder = new AudienceHolder();
            convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.liveaudience_layout_item, null);
            holder.userInfoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_user_info);
            holder.familyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_family);
            holder.officialIconLayout = (LinearLayout) convertView.findViewById(R.id.ll_official_icon);
            holder.newBadgeView = (NewBadgeView) convertView.findViewById(R.id.view_new_badge);
            holder.familyMarkView = (FamilyMarkView) convertView.findViewById(R.id.view_family_mark);
            holder.avatarIcon = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.guardIcon = (ImageView) convertView.findViewById(R.id.iv_guard);
            holder.vipTypeIcon = (ImageView) convertView.findViewById(R.id.iv_vip_type);
            holder.managerIcon = (ImageView) convertView.findViewById(R.id.iv_manager);
            holder.familyPositionIcon = (ImageView) convertView.findViewById(R.id.iv_family_position);
            holder.lastAudienceText = (TextView) convertView.findViewById(R.id.tv_audience_last);
            holder.audienceNameText = (TextView) convertView.findViewById(R.id.tv_audience_name);
            holder.noBadgeText = (TextView) convertView.findViewById(R.id.tv_no_badge);
            holder.noFamilyText = (TextView) convertView.findViewById(R.id.tv_no_family);
            holder.wealthLevelIcon = (ImageView) convertView.findViewById(R.id.iv_wealth_level);
            holder.chatStatusIcon = (ImageView) convertView.findViewById(R.id.iv_chat_status);
            convertView.setTag(holder);
        } else {
            holder = (AudienceHolder) convertView.getTag();
        }
        if (position == audiences.size() - 1) {
            holder.userInfoLayout.setVisibility(View.INVISIBLE);
            holder.lastAudienceText.setVisibility(View.GONE);
        } else if (position == audiences.size() - 2) {
            holder.userInfoLayout.setVisibility(View.GONE);
            holder.lastAudienceText.setVisibility(View.VISIBLE);

            int gap = remainingCount - (audiences.size() - 2);
            if (gap <= 0)
                gap = 0;

            if (gap > 0) {
                holder.lastAudienceText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_adpter_audienceadapter_1) + gap + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_adpter_audienceadapter_2));
            } else {
                holder.lastAudienceText.setText("");
            }
        } else {
            LiveUser user = audiences.get(position);
            if (null != user) {
                holder.userInfoLayout.setVisibility(View.VISIBLE);
                holder.lastAudienceText.setVisibility(View.GONE);
                holder.userInfoLayout.setOnClickListener(this);
                holder.userInfoLayout.setTag(user);
                ImageLoadHelper.displayImage(user.getAvatarUrl(), holder.avatarIcon, R.drawable.img_user_icon);
                holder.audienceNameText.setText(user.getNickname());
                holder.wealthLevelIcon.setImageResource(LiveUtil.getWealthLevel(user.getWealthLevel()).resId);
                if (!TextUtils.isEmpty(user.getFamilyName())) {
                    holder.familyMarkView.setVisibility(View.VISIBLE);
                    holder.familyPositionIcon.setVisibility(View.VISIBLE);
                    holder.noFamilyText.setVisibility(View.GONE);
                    holder.familyMarkView.setMark(user.getFamilyMarkType(), user.getFamilyName());
                    switch (user.getFamilyPosition()) {
                        case 1:
                            holder.familyPositionIcon.setImageResource(R.drawable.user_family_first);
                            break;
                        case 2:
                            holder.familyPositionIcon.setImageResource(R.drawable.user_family_second);
                            break;
                        case 3:
                            holder.familyPositionIcon.setImageResource(R.drawable.user_family_third);
                            break;
                        case 4:
                            holder.familyPositionIcon.setImageResource(R.drawable.user_family_fourth);
                            break;
                        case 5:
                            holder.familyPositionIcon.setImageResource(R.drawable.user_family_fifth);
                            break;
                        default:
                            holder.familyPositionIcon.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.familyMarkView.setVisibility(View.GONE);
                    holder.familyPositionIcon.setVisibility(View.GONE);
                    holder.noFamilyText.setVisibility(View.VISIBLE);
                }
                if (user.isChatStatusShown()) {
                    holder.chatStatusIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.chatStatusIcon.setVisibility(View.GONE);
                }
                switch (user.getOfficialType()) {
                    case 2:
                        holder.managerIcon.setVisibility(View.VISIBLE);
                        holder.managerIcon.setImageResource(R.drawable.level_manager);
                        break;
                    case 3:
                        holder.managerIcon.setVisibility(View.VISIBLE);
                        holder.managerIcon.setImageResource(R.drawable.level_sale);
                        break;
                    default:
                        holder.managerIcon.setVisibility(View.GONE);
                        break;
                }
                if (user.isGuard()) {
                    holder.guardIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.guardIcon.setVisibility(View.GONE);
                }
                switch (user.getVipType()) {
                    case 1:
                        holder.vipTypeIcon.setVisibility(View.VISIBLE);
                        holder.vipTypeIcon.setImageResource(ConfigManager.getInstance().getVipTypeIcon(1));
                        break;
                    case 2:
                        holder.vipTypeIcon.setVisibility(View.VISIBLE);
                        holder.vipTypeIcon.setImageResource(ConfigManager.getInstance().getVipTypeIcon(2));
                        break;
                    case 3:
                        holder.vipTypeIcon.setVisibility(View.VISIBLE);
                        holder.vipTypeIcon.setImageResource(ConfigManager.getInstance().getVipTypeIcon(3));
                        break;
                    default:
                        holder.vipTypeIcon.setVisibility(View.GONE);
                        break;
                }
                if (TextUtils.isEmpty(user.getBadge())) {
                    holder.noBadgeText.setVisibility(View.VISIBLE);
                    holder.newBadgeView.setVisibility(View.GONE);
                } else {
                    holder.noBadgeText.setVisibility(View.GONE);
                    holder.newBadgeView.setVisibility(View.VISIBLE);
                    holder.newBadgeView.setUser(user);
                }
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        LiveUser user = (LiveUser) view.getTag();
        if (!dialogOpen && null != user && contextRef.get() instanceof ChatMenuDialog.ChatItemListener) {
            ChatMenuDialog dialog = new ChatMenuDialog(contextRef.get(), user, (ChatMenuDialog.ChatItemListener) contextRef.get());
            this.dialogOpen = true;
            dialog.setOnDismissListener(new DismissListener(this));
            dialog.show();
        }
    }

    private class AudienceHolder {
        /**
         * 用户信息外框
         */
        private RelativeLayout userInfoLayout;
        /**
         * 新徽章
         */
        private NewBadgeView newBadgeView;
        /**
         * 家族信息框
         */
        private RelativeLayout familyLayout;
        /**
         * 家族标识
         */
        private FamilyMarkView familyMarkView;
        /**
         * 行政图标框
         */
        private LinearLayout officialIconLayout;
        /**
         * 观众头像
         */
        private ImageView avatarIcon;
        /**
         * 未加入家族时显示的文字
         */
        private TextView noFamilyText;
        /**
         * 未佩戴徽章时显示的文字
         */
        private TextView noBadgeText;
        /**
         * 剩余观众人数文字
         */
        private TextView lastAudienceText;
        /**
         * 守护图标
         */
        private ImageView guardIcon;

        /**
         * VIP 类型图标
         */
        private ImageView vipTypeIcon;

        /**
         * 财富等级图标
         */
        private ImageView wealthLevelIcon;

        /**
         * 官方身份图标
         */
        private ImageView managerIcon;
        /**
         * 家族身份图标
         */
        private ImageView familyPositionIcon;

        /**
         * 观众名单名字字段
         */
        private TextView audienceNameText;

        /**
         * 聊天状态图标
         */
        private ImageView chatStatusIcon;
    }

}
