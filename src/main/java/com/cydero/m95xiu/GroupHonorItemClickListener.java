/*
 * Opens FamilyDetailActivity for the family tapped in the group honor list, passing its id as
 * family_id.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.ToastUtil;

/**
 * Click handler for group honor list items.
 */
class GroupHonorItemClickListener implements AdapterView.OnItemClickListener {
    final GroupHonorActivity activity;

    GroupHonorItemClickListener(GroupHonorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position runs one ahead of the index into items, and a null slot makes the tap do
        // nothing.
        if (activity.items.get(position - 1) != null) {
            Bundle params = new Bundle();
            params.putString("family_id", activity.items.get(position - 1).getId());
            ToastUtil.startActivity(activity, FamilyDetailActivity.class, params);
        }
    }
}
