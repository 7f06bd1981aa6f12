/*
 * Inflates the live_off_line layout into the given parent, fills its three RecommendItem views
 * from AnchorBean lists and toggles the container's visibility. A click on ll_parent flips the
 * activity between the LAE_NULL and LAE_ANCHOR_INFO UI states. Views are looked up once, in the
 * constructor.
 */
package com.cydero.m95xiu.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.RecommendItem;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;

import java.util.List;

/**
 * 下播推荐
 *
 */
public class OffLineRecommendPanel implements View.OnClickListener {
    private ViewGroup parent;
    private LinearLayout container;
    private LiveRoomActivity activity;
    private RecommendItem[] recommendItems;

    public OffLineRecommendPanel(LiveRoomActivity activity,
                                 ViewGroup parent) {
        this.activity = activity;
        this.parent = parent;
        inflateViews();
    }

    private void inflateViews() {
        // The layout is attached to parent, so its ids are looked up through parent.
        LayoutInflater.from(this.activity).inflate(R.layout.live_off_line,
                this.parent, true);
        container = (LinearLayout) parent.findViewById(R.id.ll_parent);
        recommendItems = new RecommendItem[3];
        // The array order differs from the id names: index 0 is recommend_second and index 1 is
        // recommend_first, so the list's first anchor goes into recommend_second.
        recommendItems[0] = (RecommendItem) parent.findViewById(R.id.recommend_second);
        recommendItems[1] = (RecommendItem) parent.findViewById(R.id.recommend_first);
        recommendItems[2] = (RecommendItem) parent.findViewById(R.id.recommend_third);
    }

    public void showRecommendations(List<AnchorBean> recommendations) {
        // A null or empty list returns without showing the panel.
        if (recommendations == null || recommendations.size() <= 0)
            return;
        try {
            show();
            // Only the first three anchors are used, and with two, the third view keeps what it
            // held before. Any exception stops the filling silently and leaves the container
            // visible.
            for (int i = 0; i < Math.min(3, recommendations.size()); i++) {
                recommendItems[i].setRecommendAnchor(recommendations.get(i));
            }
        } catch (Exception e) {
            return;
        }
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_parent: {
                if (activity != null) {
                    if (activity.getUiState() == LiveUtil.LiveAnimState.LAE_NULL) {
                        activity.switchUiState(LiveUtil.LiveAnimState.LAE_ANCHOR_INFO);
                    } else {
                        activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
