/*
 * Switches the parts of a shared loading area between states: a spinner block, a guide container
 * with its text, and an image row. Both constructors look up the same four ids, one in a View and
 * one in an Activity's content, and start in the loading state with images hidden and the spinner
 * shown. showGuide and showLoading then move between guide-with-images and spinner states.
 */
package com.cydero.m95xiu.View;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

/**
 * @描述:加载动画和加载提示
 */

public class LoadingGuideHolder {

    private TextView guideText;
    private RelativeLayout guideLayout;
    private LinearLayout imageLayout;
    private RelativeLayout loadingLayout;

    /**
     * Every id must exist under the given view. A missing one returns null, and the setVisibility
     * calls below then throw.
     */
    public LoadingGuideHolder(View view) {
        guideLayout = (RelativeLayout) view.findViewById(R.id.rl_loading_guide);
        imageLayout = (LinearLayout) view.findViewById(R.id.ll_show_img);
        guideText = (TextView) view.findViewById(R.id.tv_loading_guide);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.pg_loading);

        imageLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public LoadingGuideHolder(Activity context) {
        guideLayout = (RelativeLayout) context.findViewById(R.id.rl_loading_guide);
        imageLayout = (LinearLayout) context.findViewById(R.id.ll_show_img);
        guideText = (TextView) context.findViewById(R.id.tv_loading_guide);
        loadingLayout = (RelativeLayout) context.findViewById(R.id.pg_loading);

        imageLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public TextView getGuideText() {
        return guideText;
    }

    /**
     * Always hides the spinner. true shows both the guide container and the image row, while false
     * hides both, leaving nothing of the three visible.
     */
    public void showGuide(boolean show) {
        loadingLayout.setVisibility(View.GONE);
        if (show) {
            guideLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Always shows the guide container and hides the image row. The flag only decides the spinner,
     * so showLoading(false) leaves the container without spinner or images.
     */
    public void showLoading(boolean show) {
        guideLayout.setVisibility(View.VISIBLE);
        if (show) {
            imageLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
