/*
 * Handles a tap on a family row by reading the FamilyBean stored as the clicked view's tag. It
 * opens FamilyDetailActivity with that family's id under the key family_id, using the chart
 * adapter's context. Views with no tag are ignored.
 */
package com.cydero.m95xiu.adapter;

import android.os.Bundle;
import android.view.View;

import com.cydero.m95xiu.FamilyDetailActivity;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.UiUtils;

class FamilyItemClickListener implements View.OnClickListener {
    final FamilyChartAdapter chartAdapter;

    FamilyItemClickListener(FamilyChartAdapter chartAdapter) {
        this.chartAdapter = chartAdapter;
    }

    @Override
    public void onClick(View view) {
        FamilyBean bean = (FamilyBean) view.getTag();
        if (null != bean) {
            Bundle bundle = new Bundle();
            bundle.putString("family_id", bean.getId());
            UiUtils.startActivity(chartAdapter.context, FamilyDetailActivity.class, bundle);
        }
    }
}
