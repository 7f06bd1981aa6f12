/*
 * Shows a family ranking as a list whose first row is one NormalRankView holding the top three
 * families. Each later row shows a single family, starting with the fourth. Because getCount folds
 * the first three families into row 0, row p (for p of 1 or more) shows family index p + 2 with
 * rank text p + 3. Later rows reuse a recycled view only if it carries a FamilyChartHolder tag.
 * Tapping a row's container opens that family through FamilyItemClickListener, which reads the
 * bean stored as the container's tag.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.FamilyMarkView;
import com.cydero.m95xiu.View.NormalRankView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class FamilyChartAdapter extends BaseAdapter {
    Context context;
    private List<FamilyBean> families;
    private FamilyChartHolder holder;

    public FamilyChartAdapter(Context context, List<FamilyBean> list){
        this.context = context;
        this.families = list;
    }

    @Override
    public int getCount() {
        // Examples: 0 families give 0 rows, and 1 to 3 families give 1 row. 4 families give 2
        // rows, and 10 give 8 rows, the last at position 7 showing index 9.
        return 0 < families.size() && families.size() < 4 ? 1 : families.size() < 3 ? 0 : families.size() - 2;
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
        // Row 0 is always a newly built NormalRankView, never a recycled view.
        if (position == 0) {
            NormalRankView rankView = new NormalRankView(context);
            convertView = rankView;

            FamilyBean family0 = null, family1 = null, family2 = null;
            // Fetching stops at the first missing index, and the later slots stay null. With two
            // families, family2 stays null and is passed to setFamilyRank as such.
            try {
                family0 = families.get(position);
                family1 = families.get(position + 1);
                family2 = families.get(position + 2);
            } catch (IndexOutOfBoundsException e) {
            }

            rankView.setFamilyRank(family0, 0);
            rankView.setFamilyRank(family1, 1);
            rankView.setFamilyRank(family2, 2);

        } else {
            // All rows share one view type, so the list may hand row 0's rank view to a later row.
            // That view gets no tag here, so it is replaced by a freshly inflated row.
            if (convertView == null || convertView.getTag() == null){
                holder = new FamilyChartHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.family_charts_item, null);
                holder.headIcon =  (ImageView) convertView.findViewById(R.id.iv_head);
                holder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
                holder.markView = (FamilyMarkView) convertView.findViewById(R.id.view_mark);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.reputationView = (TextView) convertView.findViewById(R.id.tv_reputation);
                holder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_container);
                convertView.setTag(holder);
            } else {
                holder = (FamilyChartHolder) convertView.getTag();
            }

            FamilyBean bean = null;
            try {
                // Rows after the first skip the top three families, so position 1 shows index 3.
                bean = families.get(position + 2);
            } catch (IndexOutOfBoundsException e) {
            }

            // With no bean at that index, the row's views are left as they were.
            if (bean != null) {
                ImageLoadHelper.displayImage(bean.getFamilyUrl(), holder.headIcon, R.drawable.img_user_icon);
                holder.markView.setMark(bean.getFamilyLevel(), bean.getBadgeName());
                holder.nameView.setText(bean.getFamilyName());
                // The rank text is position + 3, so row 1 shows 4, matching the family at index 3.
                holder.rankView.setText((position + 3) + "");

                // The label comes from the localized string for the application context, and the
                // reputation number is appended in main_color.
                SpannableStringBuilder builder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_familyreputationadapter__1));
                builder.append(SpanHelper.coloredText(context, (bean.getReputation() + ""), com.cj.xinhai.show.pay.R.color.main_color));
                holder.reputationView.setText(builder, TextView.BufferType.SPANNABLE);

                // FamilyItemClickListener reads this tagged bean on click, and a new listener is
                // attached on every bind.
                holder.containerLayout.setTag(bean);
                holder.containerLayout.setOnClickListener(new FamilyItemClickListener(this));
            }

        }
        return convertView;
    }

    /**
     * Caches one family row's views so a recycled row skips the findViewById lookups.
     */
    class FamilyChartHolder{
        ImageView headIcon;
        TextView rankView;
        FamilyMarkView markView;
        TextView nameView;
        TextView reputationView;
        RelativeLayout containerLayout;
    }
}
