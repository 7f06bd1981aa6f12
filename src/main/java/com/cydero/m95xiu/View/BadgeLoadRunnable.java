/*
 * Fills a NewBadgeView's container with badge icons for its user, one per comma-separated id,
 * until the container width runs out. Each id is looked up in CarManager's badge icon map. A found
 * icon gets an ImageView from createBadgeView and an async ImageLoader load, with a
 * BadgeImageLoadingListener painting the result. When the next icon would not fit, moreText is
 * shown instead and the loop stops.
 */
package com.cydero.m95xiu.View;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.live.gift.CarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

class BadgeLoadRunnable implements Runnable {
    final NewBadgeView badgeView;

    BadgeLoadRunnable(NewBadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void run() {
        if (badgeView.user != null) {
            // getWidth is 0 until the container has been laid out, and a zero width would fail the
            // room check on the first id.
            badgeView.badgeCount = badgeView.badgeContainer.getWidth();
            String badgesStr = badgeView.user.getBadgeIds();
            if (!TextUtils.isEmpty(badgesStr)) {
                String[] badgestrs = badgesStr.split(",");
                for (int i = 0; i < badgestrs.length; i++) {
                    // Checks room for one more icon. With width 300, size 40, margin 10 and 5
                    // children, 300 - 50*6 = 0, which still fits. With 6 children, 300 - 50*7 =
                    // -50, so moreText shows and the loop ends.
                    if (badgeView.badgeCount - (badgeView.badgeSize + badgeView.badgeMargin) * (badgeView.badgeContainer.getChildCount() + 1) < 0) {
                        badgeView.moreText.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Integer.valueOf needs a numeric id. Ids with no icon in the map are skipped
                    // and take up no room, because only added children count.
                    BadgeIconBean bean = CarManager.getInstance().getBadgeIcons().get(Integer.valueOf(badgestrs[i]));
                    if (bean != null) {
                        final ImageView badgeImage = badgeView.createBadgeView(i);
                        ImageSize size = new ImageSize(800, 480);

                        ImageLoader.getInstance().loadImage(bean.getLightIconUrl(), size, new BadgeImageLoadingListener(this,badgeImage));
                        if (badgeView.badgeContainer != null) {
                            badgeView.badgeContainer.addView(badgeImage);
                        }
                    }

                }
            }
        }
    }
}
