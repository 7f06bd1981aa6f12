/*
 * Builds rows for an audience list in which every entry but the last two is a viewer, shown with
 * avatar, name, wealth, family, manager, guard, VIP and badge marks. The second-to-last row
 * becomes a text line that counts the viewers beyond those shown, using the total stored through
 * setPosition. The last row is kept as an invisible spacer. Tapping a viewer row opens a
 * ChatMenuDialog for that user when the context implements its listener. dialogShowing, which
 * AudienceDismissListener clears on dismiss, keeps a second menu from opening while one is up.
 */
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

import java.util.List;

public class GGAudienceAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<LiveUser> audiences;
    private AudienceViewHolder holder;
    /**
     * Holds a total viewer count, not a list index; getView subtracts the number of shown rows
     * from it to get the figure in the summary row.
     */
    private int position;
    
    public int getPosition() {
        return position;
    }

    /**
     * Negative input is clamped, so for example -5 stores 0, and the stored total never goes below
     * zero.
     */
    public void setPosition(int num) {
        this.position = num > 0 ? num : 0;
    }

    /**
     * getView treats the list's last two entries as the summary and spacer rows, whatever objects
     * they are, so the caller must append two extra entries after the real viewers.
     */
    public GGAudienceAdapter(Context context, List<LiveUser> mList) {
        this.context = context;
        this.audiences = mList;
        position = 0;
    }

    @Override
    public int getCount() {
        return audiences.size();
    }

    @Override
    public Object getItem(int position) {
        return audiences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row looks its child views up; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new AudienceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.liveaudience_layout_item,
                    null);
            holder.userInfoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_user_info);
            holder.familyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_family);
            holder.officialIconLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_official_icon);
            holder.badgeView = (NewBadgeView) convertView.findViewById(R.id.view_new_badge);
            holder.familyMarkView = (FamilyMarkView) convertView
                    .findViewById(R.id.view_family_mark);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.guardIcon = (ImageView) convertView.findViewById(R.id.iv_guard);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_vip_type);
            holder.managerIcon = (ImageView) convertView.findViewById(R.id.iv_manager);
            holder.familyPositionIcon = (ImageView) convertView
                    .findViewById(R.id.iv_family_position);
            holder.lastText = (TextView) convertView.findViewById(R.id.tv_audience_last);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_audience_name);
            holder.noBadgeText = (TextView) convertView.findViewById(R.id.tv_no_badge);
            holder.noFamilyText = (TextView) convertView.findViewById(R.id.tv_no_family);
            holder.wealthIcon = (ImageView) convertView.findViewById(R.id.iv_wealth_level);
            convertView.setTag(holder);
        } else {
            holder = (AudienceViewHolder) convertView.getTag();
        }

        // The order of these checks decides the layout for short lists: with 2 entries, position 1
        // is the spacer and position 0 the summary; with 1 entry, position 0 is the spacer and no
        // summary appears, since size - 2 is -1.
        if (position == audiences.size() - 1) {
            // INVISIBLE rather than GONE keeps the row's height, leaving blank space at the end of
            // the list.
            holder.userInfoLayout.setVisibility(View.INVISIBLE);
            holder.lastText.setVisibility(View.GONE);
        } else if (position == audiences.size() - 2) {
            holder.userInfoLayout.setVisibility(View.GONE);
            holder.lastText.setVisibility(View.VISIBLE);
            // This subtracts (size - 2), the number of user rows shown. For example, position 100
            // with 20 entries gives 100 - (20 - 2) = 82 extra viewers.
            int tempCount = this.position - (audiences.size() - 2);
            // A total at or below the number of shown rows leaves an empty summary; for example,
            // position 10 with 20 entries gives 10 - 18 = -8, which is clamped to 0.
            int moreCount = tempCount > 0 ? tempCount : 0;
            if (moreCount > 0) {
                // The count sits between two localized string pieces that are fetched from the
                // application context.
                holder.lastText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_adpter_ggaudienceadapter_1) + moreCount
                        + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_adpter_ggaudienceadapter_2));
            } else {
                // The text is cleared explicitly because a recycled summary row would otherwise
                // keep an older count.
                holder.lastText.setText("");
            }
        } else {
            // With a null entry none of the binding below runs, and the row's widgets keep their
            // previous state.
            LiveUser user = audiences.get(position);
            if (user != null) {
                holder.userInfoLayout.setVisibility(View.VISIBLE);
                holder.lastText.setVisibility(View.GONE);
                // The adapter itself handles the click; the LiveUser stored as the layout's tag is
                // how onClick knows which viewer was tapped.
                holder.userInfoLayout.setOnClickListener(this);
                holder.userInfoLayout.setTag(user);
                ImageLoadHelper.displayImage(
                        user.getAvatarUrl(), holder.avatarView, R.drawable.img_user_icon);
                holder.nameText.setText(user.getNickName());
                // The wealth icon resource comes from LiveUtil's mapping of the user's wealth
                // level.
                holder.wealthIcon.setImageResource(LiveUtil.getWealthLevel(user.getWealthLevel()).resId);

                // A null or empty family name hides the family mark and the position icon and
                // shows the no-family text instead.
                if (!TextUtils.isEmpty(user.getFamilyName())) {
                    holder.familyMarkView.setVisibility(View.VISIBLE);
                    holder.familyPositionIcon.setVisibility(View.VISIBLE);
                    holder.noFamilyText.setVisibility(View.GONE);
                    holder.familyMarkView.setMark(user.getFamilyLevel(), user.getFamilyName());
                    // Family positions 1 to 5 each get their own icon; any other value hides the
                    // icon again, which is needed because it was made visible just above.
                    switch (user.getFamilyPosition()) {
                        case 1:
                            holder.familyPositionIcon.setImageResource(R.drawable.user_family_first);
                            break;
                        case 2:
                            holder.familyPositionIcon
                                    .setImageResource(R.drawable.user_family_second);
                            break;
                        case 3:
                            holder.familyPositionIcon.setImageResource(R.drawable.user_family_third);
                            break;
                        case 4:
                            holder.familyPositionIcon
                                    .setImageResource(R.drawable.user_family_fourth);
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

                // Only manager types 2 and 3 show an icon; every other value hides it, so a
                // recycled row does not keep another user's mark.
                switch (user.getManagerType()) {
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
                    holder.guardIcon.setImageResource(R.drawable.level_guard);
                } else {
                    holder.guardIcon.setVisibility(View.GONE);
                }

                // VIP types 1 to 3 pass the same number to ConfigManager to get the icon; other
                // values hide it.
                switch (user.getVipType()) {
                    case 1:
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        holder.vipIcon.setImageResource(ConfigManager.getInstance().getVipIconRes(1));
                        break;
                    case 2:
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        holder.vipIcon.setImageResource(ConfigManager.getInstance().getVipIconRes(2));
                        break;
                    case 3:
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        holder.vipIcon.setImageResource(ConfigManager.getInstance().getVipIconRes(3));
                        break;
                    default:
                        holder.vipIcon.setVisibility(View.GONE);
                        break;
                }

                // The badge view is given the whole user and decides its own content.
                holder.badgeView.setUser(user);
            } 
        }
        return convertView;
    }
    
    /**
     * Package-private so that AudienceDismissListener can reset it; it is true from the moment a
     * menu is shown until that menu is dismissed.
     */
    boolean dialogShowing;
    
    @Override
    public void onClick(View v) {
        LiveUser user = (LiveUser) v.getTag();
        // Taps made while a menu is open, or on a view whose tag is not set to a user, are
        // ignored.
        if (dialogShowing || user == null) {
            return;
        }
        // The menu opens only when the hosting context implements ChatItemListener, which also
        // receives the menu's item callbacks; otherwise the tap does nothing.
        if (context instanceof ChatMenuDialog.ChatItemListener) {
            ChatMenuDialog dialog = new ChatMenuDialog(context, user,
                    (ChatMenuDialog.ChatItemListener) context);
            // The flag is set before show, and the dismiss listener resets it on any dismissal, so
            // taps work again after every close.
            dialogShowing=true;
            dialog.setOnDismissListener(new AudienceDismissListener(this));
            dialog.show();
        }
    }

    /**
     * Child views of one row, looked up once at inflation and reused through the view tag.
     */
    public class AudienceViewHolder {
        private RelativeLayout userInfoLayout;
        private RelativeLayout familyLayout;
        private LinearLayout officialIconLayout;
        private NewBadgeView badgeView;
        private FamilyMarkView familyMarkView;
        private ImageView avatarView;
        private ImageView guardIcon;
        private ImageView vipIcon;
        private ImageView managerIcon;
        private ImageView familyPositionIcon;
        private TextView lastText;
        private TextView nameText;
        private TextView noBadgeText;
        private TextView noFamilyText;
        private ImageView wealthIcon;
    }
}
