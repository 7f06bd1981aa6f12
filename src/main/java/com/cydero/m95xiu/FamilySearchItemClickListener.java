/*
 * Opens FamilyDetailActivity for the tapped search result, passing that family's id under the key
 * family_id.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.ToastUtil;

class FamilySearchItemClickListener implements AdapterView.OnItemClickListener {
    final FamilySearchActivity activity;

    FamilySearchItemClickListener(FamilySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored when the result list is empty or the entry at position is null.
        if (activity.familyList.isEmpty() || activity.familyList == null || activity.familyList.equals("") || activity.familyList.get(position) == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("family_id", activity.familyList.get(position).getId());
        ToastUtil.startActivity(activity, FamilyDetailActivity.class, bundle);
    }
}
