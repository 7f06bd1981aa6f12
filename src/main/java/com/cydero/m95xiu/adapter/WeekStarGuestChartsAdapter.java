/*
 * Switches the week-star adapter to its other mode: isWinnerMode returns false, changing item
 * binding, the count prefix and the empty-slot toast.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;

import com.cydero.m95xiu.bean.WeekStarAnchorBean;

import java.util.List;

public class WeekStarGuestChartsAdapter extends WeekStarChartsAdapter{

    public WeekStarGuestChartsAdapter(Context context, List<WeekStarAnchorBean> weekStars) {
        super(context, weekStars);
    }

    @Override
    protected boolean isWinnerMode() {
        return false;
    }
}
