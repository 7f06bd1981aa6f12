/*
 * Toggles a member's selection in the reward recipient list while capping the number selected at
 * rewardData.num, then recounts selectedCount from the members list.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class FamilyRewardAllMemberItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyRewardAllMemberActivity activity;

    FamilyRewardAllMemberItemClickListener(FamilyRewardAllMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list has header views, so the header count is subtracted from the adapter position
        // to index members. Example: one header and tapped position 3 → members index 2.
        int itemPosition = position - activity.listView.getRefreshableView().getHeaderViewsCount();
        // Members with status 0 cannot be selected, and the tap is ignored.
        if (activity.members.get(itemPosition).status == 0) {
            return;
        }

        // Below the cap, any tap toggles the member. At the cap, only deselection is allowed, and
        // tapping an unselected member shows a toast. Example: num 3, selectedCount 3, unselected
        // member → toast only.
        if (activity.rewardData.num > activity.selectedCount) {
            boolean isSelect = activity.members.get(itemPosition).isSelected;
            activity.members.get(itemPosition).isSelected = !isSelect;
            activity.memberAdapter.notifyDataSetChanged();
        } else if (activity.rewardData.num == activity.selectedCount) {
            if (activity.members.get(itemPosition).isSelected) {
                activity.members.get(itemPosition).isSelected = false;
                activity.memberAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__1));
            }
        }
        // selectedCount is rebuilt from the flags on every tap rather than adjusted by one, so
        // after the tap it equals the number of isSelected flags.
        activity.selectedCount = 0;
        for (int i = 0; i < activity.members.size(); i++) {
            boolean select = activity.members.get(i).isSelected;
            if (select)
                activity.selectedCount++;
        }
    }

}
