package com.cydero.m95xiu;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Pauses loading of the member avatars while the list flings, like the other image lists.
 */
class FamilyMemberScrollListener extends PauseOnScrollListener {
    final FamilyMemberManageActivity activity;

    FamilyMemberScrollListener(FamilyMemberManageActivity activity) {
        super(ImageLoader.getInstance(), false, true);
        this.activity = activity;
    }
}
