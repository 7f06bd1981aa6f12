/*
 * Renders a ranked list of families with avatar, level mark, name, manager and coloured
 * reputation. When joining is allowed, it also shows a member count and a join button whose look
 * depends on the login user's own family. Rows are recycled through a tag-held holder, and the
 * branches set background, visibility, text and colour afresh so a recycled row shows the current
 * family's state. A join tap reaches onClick through the button's FamilyBean tag and sends
 * logged-out users to the login screen. Otherwise it hands the family to FamilyManager with a
 * FamilyJoinCallback.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.FamilyMarkView;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.FamilyManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

public class FamilyGroupAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * getCount treats a null list as empty.
     */
    private List<FamilyBean> families;

    private GroupHolder holder;

    /**
     * When false, no row shows a join button, whatever its member count.
     */
    private boolean showJoin;

    Context context;

    public FamilyGroupAdapter(Context context, List<FamilyBean> families, boolean showJoin) {
        this.context = context;
        this.families = families;
        this.showJoin = showJoin;
    }

    @Override
    public int getCount() {
        if (families == null)
            return 0;
        else
            return families.size();
    }

    @Override
    public Object getItem(int position) {
        return families.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.group_list_item, null);
            holder = new GroupHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.markView = (FamilyMarkView) convertView.findViewById(R.id.view_mark);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.level = (TextView) convertView.findViewById(R.id.tv_group_level);
            holder.joinButton = (TextView) convertView.findViewById(R.id.tv_join_group);
            holder.memberCount = (TextView) convertView.findViewById(R.id.tv_group_number);
            holder.joinLayout = (LinearLayout) convertView.findViewById(R.id.ll_join);
            holder.dividerLine = convertView.findViewById(R.id.v_line);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group_list);
            holder.manager = (TextView) convertView.findViewById(R.id.tv_group_manager);
            holder.goIcon = (ImageView) convertView.findViewById(R.id.iv_go);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        FamilyBean family = families.get(position);
        if (family != null) {
            // Rank is the 1-based position, e.g. position 0 shows "1".
            holder.rank.setText("" + (position + 1));
            ImageLoadHelper.displayImage(family.getFamilyUrl(), holder.head, R.drawable.img_user_icon);

            holder.markView.setMark(family.getFamilyLevel(), family.getBadgeName());
            String groupName = family.getFamilyName();
            holder.groupName.setText(groupName);
            holder.manager.setText(LanguageUtil.getStringById(context, R.string.family_join_manager)
                    + family.getFamilyManager());
            SpannableStringBuilder ssb = new SpannableStringBuilder(
                    LanguageUtil.getStringById(context, R.string.family_join_reputation));
            // Only the reputation number is coloured: the span covers the whole number string, so
            // the label followed by "1200" shows just "1200" in family_level_color.
            SpannableString span = new SpannableString("" + family.getReputation());

            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.family_level_color)), 0,
                    span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(span);
            holder.level.setText(ssb);
            // 30 is the member cap: a family with 29 members shows the join area, one with 30 does
            // not, and 12 members read as the label followed by "12/30)".
            if (showJoin && family.getFamilyMemberCount() < 30) {
                holder.rootLayout.setBackgroundResource(com.cj.xinhai.show.pay.R.color.white);
                holder.joinLayout.setVisibility(View.VISIBLE);
                holder.goIcon.setVisibility(View.GONE);

                holder.memberCount.setText(LanguageUtil.getStringById(context, R.string.family_join_member)
                        + family.getFamilyMemberCount() + "/30)");
                holder.joinButton.setTag(family);
                holder.joinButton.setOnClickListener(this);
                // Reset to the normal outline before the status check, since a recycled button may
                // still have the gray applying background.
                holder.joinButton.setBackgroundResource(R.drawable.bg_main_color_empty);
                // The login user's own family decides how the button looks; ids are compared with
                // equals on the listed family, so its id must not be null.
                FamilyBean myFamily = AppPrefs.getInstance().getUser().getUserFamily();
                if (myFamily != null) {
                    int status = myFamily.getFamilyStatus();
                    if (family.getId().equals(myFamily.getId())) {
                        // For the user's own family, status 2 shows a gray applying button and
                        // status 1 hides the join area in favour of the arrow. Any other status,
                        // another family or no family shows the normal join button.
                        if (status == 2) {
                            holder.joinButton.setText(LanguageUtil.getStringById(context,
                                    R.string.family_join_applaying));
                            holder.joinButton.setBackgroundResource(R.drawable.bg_gray_color_empty);
                            holder.joinButton.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
                        } else if (status == 1) {
                            holder.joinLayout.setVisibility(View.GONE);
                            holder.goIcon.setVisibility(View.VISIBLE);
                        } else {
                            ColorStateList colorStateList = context.getResources()
                                    .getColorStateList(R.drawable.tv_text_color_from_main_color_to_alpha50_selector);
                            holder.joinButton.setTextColor(colorStateList);
                            holder.joinButton.setText(LanguageUtil.getStringById(context, R.string.family_join_join));
                        }
                    } else {
                        ColorStateList colorStateList = context.getResources()
                                .getColorStateList(R.drawable.tv_text_color_from_main_color_to_alpha50_selector);
                        holder.joinButton.setTextColor(colorStateList);
                        holder.joinButton.setText(LanguageUtil.getStringById(context, R.string.family_join_join));
                    }
                } else {
                    ColorStateList colorStateList = context.getResources()
                            .getColorStateList(R.drawable.tv_text_color_from_main_color_to_alpha50_selector);
                    holder.joinButton.setTextColor(colorStateList);
                    holder.joinButton.setText(LanguageUtil.getStringById(context, R.string.family_join_join));
                }

            } else {
                // Without join, the row gets a selectable background and only the arrow.
                holder.rootLayout.setBackgroundResource(R.drawable.normal_item_selector_no_line);
                holder.joinLayout.setVisibility(View.GONE);
                holder.goIcon.setVisibility(View.VISIBLE);
            }
        }

        // The last row hides its divider with INVISIBLE, which keeps the row height unchanged;
        // this runs even when the family entry is null.
        if (position == families.size() - 1) {
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class GroupHolder {
        private ImageView head;
        private TextView rank;
        private TextView groupName;
        private TextView level;
        private TextView joinButton;
        private TextView memberCount;
        private LinearLayout joinLayout;
        private View dividerLine;
        private RelativeLayout rootLayout;
        private TextView manager;
        private FamilyMarkView markView;
        private ImageView goIcon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_join_group:
                FamilyBean family = (FamilyBean) v.getTag();
                if (family != null) {
                    // Logged-out users are sent to LoginActivity instead of joining.
                    if (AppPrefs.getInstance().isLogin()) {
                        joinFamily(family);
                    } else {
                        ToastUtil.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
        }
    }

    private void joinFamily(FamilyBean family) {
        if (family != null) {
            // The FamilyManager instance is not kept; 0 and the family id go into its constructor
            // together with a callback holding this adapter and the family.
            new FamilyManager(context, 0, new FamilyJoinCallback(this, family), family.getId());
        }

    }
}
