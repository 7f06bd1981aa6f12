/*
 * Shows family rankings as two tabs, daily and overall, in a pager driven by a tab indicator, plus
 * a title-bar control that opens a full-screen menu popup. onClick handles three views: the
 * control icon opens the popup, the popup's outer frame closes it, and the back text finishes the
 * activity. The popup lives in controlPopup, which RankKeyListener also reads so it can close it
 * on the back key.
 */
package com.cydero.m95xiu.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.adapter.FamilyMenuAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FamilyRankFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivFamilyControl;
    /**
     * Null until first opened; a new PopupWindow replaces it each time the control is tapped while
     * none is showing.
     */
    PopupWindow controlPopup;
    private RelativeLayout rlTitle;
    private TabPageIndicator tabIndicator;
    private TextView tvBack;
    private ViewPager rankPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_family_rank, (ViewGroup) null);
        initViews();
        return this.rootView;
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familyrankfragment__1) + "-com.cydero.m95xiu.fragment.FamilyRankFragment";
    }

    private void initViews() {
        this.rlTitle = (RelativeLayout) this.rootView.findViewById(com.cj.xinhai.show.pay.R.id.rl_title);
        this.ivFamilyControl = (ImageView) this.rootView.findViewById(R.id.iv_family_control);
        this.tabIndicator = (TabPageIndicator) this.rootView.findViewById(R.id.tpi);
        this.rankPager = (ViewPager) this.rootView.findViewById(R.id.vp);
        this.tvBack = (TextView) this.rootView.findViewById(R.id.tv_back);
        // The back text is hidden when the host is MainActivity and shown for any other host
        // activity.
        if (this.activity instanceof MainActivity) {
            this.tvBack.setVisibility(View.GONE);
        } else {
            this.tvBack.setVisibility(View.VISIBLE);
        }
        this.tvBack.setOnClickListener(this);
        // This list sets both the page count and the tab labels, and its order must match getItem:
        // position 0 is daily and the others are overall.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(LanguageUtil.getStringById(this.activity, R.string.family_day_rank));
        tabTitles.add(LanguageUtil.getStringById(this.activity, R.string.family_all_rank));
        // getChildFragmentManager is used here, so the rank pages are owned by this fragment's
        // child fragment manager.
        this.rankPager.setAdapter(new RankPagerAdapter(getChildFragmentManager(), tabTitles));
        this.tabIndicator.setViewPager(this.rankPager);
        this.ivFamilyControl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the popup's outer frame, whose listener is set in showControlPopup, closes
            // the popup if it is showing.
            case R.id.fl_parent:
                if (this.controlPopup != null && this.controlPopup.isShowing()) {
                    this.controlPopup.dismiss();
                    return;
                }
                return;
            case R.id.iv_family_control:
                // The popup opens only when none is showing, so repeated taps do not stack popups.
                if (this.controlPopup == null || !this.controlPopup.isShowing()) {
                    showControlPopup(this.rlTitle);
                    return;
                }
                return;
            case R.id.tv_back:
                this.activity.finish();
                return;
            default:
                return;
        }
    }

    /**
     * Inflates the menu layout, gives its list a FamilyMenuAdapter that also holds the popup, and
     * shows the popup below anchor.
     */
    private void showControlPopup(View anchor) {
        View root = LayoutInflater.from(this.activity).inflate(R.layout.pop_family_control, (ViewGroup) null);
        ((FrameLayout) root.findViewById(R.id.fl_parent)).setOnClickListener(this);
        ListView listView = (ListView) root.findViewById(R.id.lv_pop);
        FamilyMenuAdapter adapter = new FamilyMenuAdapter(this.activity);
        listView.setAdapter(adapter);
        // -1 is MATCH_PARENT for both width and height.
        this.controlPopup = new PopupWindow(root, -1, -1);
        adapter.setPopup(this.controlPopup);
        // Focusable so the content view receives key events for RankKeyListener; the ColorDrawable
        // of 0 gives a transparent background.
        this.controlPopup.setFocusable(true);
        this.controlPopup.setOutsideTouchable(true);
        this.controlPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.controlPopup.getContentView().setClickable(true);
        this.controlPopup.getContentView().setOnKeyListener(new RankKeyListener(this));
        this.controlPopup.showAsDropDown(anchor);
    }

    class RankPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;

        public RankPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.titles = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 loads the "day" chart; every other position loads "top".
            switch (position) {
                case 0:
                    return FamilyReputationFragment.newInstance("day");
                default:
                    return FamilyReputationFragment.newInstance("top");
            }
        }

        @Override
        public int getCount() {
            return this.titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased in the default locale.
            return this.titles.get(position).toUpperCase();
        }
    }
}
