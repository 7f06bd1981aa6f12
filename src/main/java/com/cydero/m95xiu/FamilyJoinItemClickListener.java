package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * Opens the detail page of the tapped family.
 */
class FamilyJoinItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyJoinActivity activity;

    FamilyJoinItemClickListener(FamilyJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted by the list's header count; a tap on a header is ignored.
        int index = position - activity.listView.getRefreshableView().getHeaderViewsCount();
        if (index < 0 || index >= activity.items.size()) {
            return;
        }
        FamilyBean family = activity.items.get(index);
        if (family == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("family_id", family.getId());
        ToastUtil.startActivity(activity, FamilyDetailActivity.class, bundle);
    }
}
