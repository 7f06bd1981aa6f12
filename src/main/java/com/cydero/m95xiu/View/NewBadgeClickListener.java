/*
 * Opens BadgeActivity for the user bound to a NewBadgeView, sending the badge ids, the user type
 * and a flag. The flag is true only when that user's id equals the stored logged-in user's id, and
 * nothing happens while no user is set.
 */
package com.cydero.m95xiu.View;

import android.content.Intent;
import android.view.View;

import com.cydero.m95xiu.BadgeActivity;
import com.cydero.m95xiu.util.AppPrefs;

class NewBadgeClickListener implements View.OnClickListener {
    final NewBadgeView badgeView;

    NewBadgeClickListener(NewBadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void onClick(View view) {
        if (badgeView.user != null) {
            Intent intent = new Intent(badgeView.context, BadgeActivity.class);
            // Both branches put the same ids and type, so only badge_activity_is_self depends on
            // this comparison.
            if (badgeView.user.getUserId() == AppPrefs.getInstance().getUser().getuId()) {
                intent.putExtra("badge_activity_is_self", true);
                intent.putExtra("badge_activity_badge_ids", badgeView.user.getBadgeIds());
                intent.putExtra("badge_activity_user_type", badgeView.user.getUserType());
            } else {
                intent.putExtra("badge_activity_is_self", false);
                intent.putExtra("badge_activity_badge_ids", badgeView.user.getBadgeIds());
                intent.putExtra("badge_activity_user_type", badgeView.user.getUserType());
            }
            badgeView.context.startActivity(intent);
        }
    }
}
