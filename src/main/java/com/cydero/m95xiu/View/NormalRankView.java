/*
 * Hosts three rank slots inflated from a layout and fills one of them with family data. Positions
 * 0, 1 and 2 map to the first, second and third items; setFamilyRank makes the chosen slot visible
 * and delegates the binding to it.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;

public class NormalRankView extends FrameLayout {

    private NormalRankViewItem[] rankItems;
    private Context context;

    public NormalRankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public NormalRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NormalRankView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = inflate(this.context, R.layout.normal_rank_view, this);
        // Fixed at three slots, in the same order as the positions setFamilyRank accepts.
        rankItems = new NormalRankViewItem[3];
        rankItems[0] = (NormalRankViewItem) view.findViewById(R.id.rank_first);
        rankItems[1] = (NormalRankViewItem) view.findViewById(R.id.rank_second);
        rankItems[2] = (NormalRankViewItem) view.findViewById(R.id.rank_third);
    }

    public void setFamilyRank(FamilyBean familyBean, int position) {
        // A position outside 0 to 2 throws before any slot changes; that exception, like any other
        // here, is only printed.
        try {
            rankItems[position].setVisibility(View.VISIBLE);
            rankItems[position].setFamilyRank(familyBean, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
