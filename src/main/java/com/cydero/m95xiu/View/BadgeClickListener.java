/*
 * Opens BadgeActivity for the user shown in a BadgeView, passing that user's badge ids and user
 * type along with a flag that says whether the user is the logged-in one.
 */
package com.cydero.m95xiu.View;

import android.content.Intent;
import android.view.View;

import com.cydero.m95xiu.BadgeActivity;
import com.cydero.m95xiu.util.AppPrefs;

class BadgeClickListener implements View.OnClickListener {
    final BadgeView badgeView;

    BadgeClickListener(BadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(badgeView.context,BadgeActivity.class);
        // The self flag comes from comparing the badge owner's id with the stored user's id. Both
        // branches put the same ids and type, so only badge_activity_is_self differs.
        if (badgeView.badgeInfo.getUserId()==AppPrefs.getInstance().getUser().getuId()) {
            intent.putExtra("badge_activity_is_self",true);
            intent.putExtra("badge_activity_badge_ids",badgeView.badgeInfo.getBadgeIds());
            intent.putExtra("badge_activity_user_type",badgeView.badgeInfo.getUserType());
        } else {
            intent.putExtra("badge_activity_is_self",false);
            intent.putExtra("badge_activity_badge_ids",badgeView.badgeInfo.getBadgeIds());
            intent.putExtra("badge_activity_user_type",badgeView.badgeInfo.getUserType());
        }
        badgeView.context.startActivity(intent);
    }
}
