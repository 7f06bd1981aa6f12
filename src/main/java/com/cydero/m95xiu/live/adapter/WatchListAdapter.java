/*
 * Binds AudienceInfo entries into rows inflated from live_audit_watch. Each row shows an avatar, a
 * wealth-level icon, a contribution line, a nickname and a guard badge chosen by knight type. For
 * a non-null entry every shown field is rewritten, badge visibility included, so a recycled row
 * does not keep the previous viewer's badge. The list passed to the constructor is read directly
 * and must not be null.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.live.roombean.AudienceInfo;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.img.ImageLoadHelper;

import java.util.List;

public class WatchListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Holds the holder of the row currently being bound; each getView call replaces it.
     */
    private WatchViewHolder viewHolder;
    private Context context;
    private List<AudienceInfo> watchers;

    public WatchListAdapter(Context context, List<AudienceInfo> watchers) {
        this.context = context;
        this.watchers = watchers;
    }

    @Override
    public int getCount() {
        return watchers.size();
    }

    @Override
    public Object getItem(int position) {
        return watchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view without a tag is re-inflated like a missing one, so the cast below
        // always gets a holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_audit_watch, null);
            viewHolder = new WatchViewHolder();
            viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.wealthIcon = (ImageView) convertView.findViewById(R.id.iv_wealth);
            viewHolder.contributeText = (TextView) convertView.findViewById(R.id.tv_contribute);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.guardIcon = (ImageView) convertView.findViewById(R.id.iv_guard);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WatchViewHolder) convertView.getTag();
        }

        final AudienceInfo audience = watchers.get(position);
        if (audience != null) {
            ImageLoadHelper.displayImage(audience.getAvatarUrl(), viewHolder.headIcon, R.drawable.img_user_icon);
            // LiveUtil.getWealthLevel maps the raw wealth level to an entry whose resId is the
            // icon shown.
            viewHolder.wealthIcon.setImageResource(LiveUtil.getWealthLevel(audience.getWealthLevel()).resId);
            // Localized prefix from the application context, with getIntimateValue() appended
            // directly.
            viewHolder.contributeText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_adpter_livewatchadapter__1) + audience.getIntimateValue());
            viewHolder.nameText.setText(audience.getNickname());
            // Knight type 1 shows love_knight_bage and 2 shows prince_charming_bage, both set as
            // the view's background rather than its image; any other value hides the badge with
            // INVISIBLE, keeping its space, and logs a warning.
            if (audience.getKnight() == 1) {
                viewHolder.guardIcon.setVisibility(View.VISIBLE);
                viewHolder.guardIcon.setBackgroundResource(R.drawable.love_knight_bage);
            } else if (audience.getKnight() == 2) {
                viewHolder.guardIcon.setVisibility(View.VISIBLE);
                viewHolder.guardIcon.setBackgroundResource(R.drawable.prince_charming_bage);
            } else {
                viewHolder.guardIcon.setVisibility(View.INVISIBLE);
                LogUtil.warn("aaaa", "LiveWatchAdapter WSGuard Knight Type is other");
            }
        }

        return convertView;

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    private class WatchViewHolder {

        public ImageView headIcon;
        public ImageView wealthIcon;
        public TextView nameText;
        public TextView contributeText;
        public ImageView guardIcon;

    }
}
